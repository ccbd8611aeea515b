/**
 * Stand-in for ViseLog's LogcatTree (the ViseLog library is not served here; small working
 * replacement): writes ViseLog's lines to android.util.Log.
 */
package com.vise.log.inner;

import android.util.Log;

public class LogcatTree extends Tree {

    @Override
    public void log(int type, String tag, String message) {
        Log.println(type, tag, message);
    }
}
