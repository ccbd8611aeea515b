/**
 * Part of the MPay open SDK that the tree lacks: its debug log, written to android.util.Log.
 */
package com.pelsaro.pay.sdk.util;

import android.util.Log;

public class Logger {

    private static final String TAG = "MacauPaySdk";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
