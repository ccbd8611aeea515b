/*
 * Shows short, long or positioned long toasts, silently skipping null or empty text.
 */
package cn.pelnovik.passager.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {

    public static void show(Context context, String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showLONG(Context context, String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 按指定位置显示长提示
     */
    public static void show(Context context, String text, int gravity) {
        if (!TextUtils.isEmpty(text)) {
            Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
            // The y offset is the screen density from Tools cast to int plus 20 pixels, so a
            // density of 3.0 gives 23.
            toast.setGravity(gravity, 0, (int) Tools.getScreenDensity(context) + 20);
            toast.show();
        }
    }
}
