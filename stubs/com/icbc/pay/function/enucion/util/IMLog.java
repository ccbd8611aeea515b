/**
 * Stand-in for the bank e-pay SDK's IMLog (not in the tree; small working replacement): error-
 * level lines of the message centre in the Android log.
 */
package com.icbc.pay.function.enucion.util;

import android.util.Log;

public class IMLog {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
