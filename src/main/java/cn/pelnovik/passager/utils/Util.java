/*
 * Small helpers: the version name through Tools, hiding the soft keyboard, and two-decimal
 * rounding of numeric strings.
 */
package cn.pelnovik.passager.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.math.BigDecimal;

/**
 * 通用工具
 */
public class Util {

    /**
     * 版本名称，取不到时为空串
     */
    public static String getVersionName(Context context) {
        return Tools.getVersionName(context);
    }

    /**
     * 关闭软键盘
     */
    public static void closeSoftKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            // Needs the window token of a view attached to a window; an unattached view gives a
            // null token and the keyboard stays.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 四舍五入保留两位小数: "15.5" gives "15.50", "3.456" gives "3.46".
     */
    public static String RoundingDouble(String value) {
        // Parsing the string avoids binary double error, so "2.675" becomes "2.68"; a null or
        // non-numeric value throws.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }
}
