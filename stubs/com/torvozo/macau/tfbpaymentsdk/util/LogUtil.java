/**
 * Part of the vendored TFB pay SDK that the tree lacks: its log, written to android.util.Log only
 * when debugging is on (TFBPay.setDebug).
 */
package com.torvozo.macau.tfbpaymentsdk.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "TFBPay";
    private static boolean debug;

    public static void setDebug(boolean debug) {
        LogUtil.debug = debug;
    }

    public static void e(String msg) {
        if (debug) {
            Log.e(TAG, msg);
        }
    }
}
