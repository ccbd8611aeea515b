/**
 * Stand-in for the NoHttp library's Logger (not served here; small working replacement): writes
 * to android.util.Log under the tag "NoHttp".
 */
package com.yanzhenjie.nohttp;

import android.util.Log;

public class Logger {

    private static final String TAG = "NoHttp";

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
