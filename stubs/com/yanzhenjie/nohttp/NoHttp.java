/**
 * Stand-in for the NoHttp library's NoHttp entry class (not served here): the app only
 * initialises it and sends its requests through Volley, so initialising has nothing to set up.
 */
package com.yanzhenjie.nohttp;

import android.content.Context;

public class NoHttp {

    public static void initialize(Context context) {
    }
}
