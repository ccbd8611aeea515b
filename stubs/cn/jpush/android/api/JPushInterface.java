/**
 * Stand-in for the JPush SDK's JPushInterface (not served here; plain stand-in): it registers
 * nothing and never contacts a push server.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }
}
