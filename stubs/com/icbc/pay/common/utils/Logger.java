/**
 * Stand-in for the bank e-pay SDK's Logger (not in the tree; small working replacement): error-
 * level lines in the Android log.
 */
package com.icbc.pay.common.utils;

import android.util.Log;

public class Logger {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
