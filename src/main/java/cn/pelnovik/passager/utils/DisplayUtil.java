/*
 * Reads the default display's size in pixels through the application context, so no Activity is
 * needed.
 */
package cn.pelnovik.passager.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import cn.pelnovik.passager.MyApp;

/**
 * 屏幕尺寸工具
 */
public class DisplayUtil {

    /**
     * 屏幕宽高(像素): x is the width, y the height.
     */
    public static Point getDisplayMetrics() {
        Point point = new Point();
        WindowManager windowManager = (WindowManager) MyApp.getContext().getSystemService(Context.WINDOW_SERVICE);
        // getSize fills the point in place, adjusted for the current rotation.
        windowManager.getDefaultDisplay().getSize(point);
        return point;
    }
}
