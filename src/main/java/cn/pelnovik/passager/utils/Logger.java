/*
 * Thin wrappers over android.util.Log; String.valueOf logs a null message as the text "null".
 */
package cn.pelnovik.passager.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class Logger {

    /**
     * Tag used by the one-argument e only.
     */
    private static final String TAG = "passager";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
