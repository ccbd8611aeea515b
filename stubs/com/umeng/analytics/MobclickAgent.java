/**
 * Stand-in for Umeng's MobclickAgent (plain stand-in: session tracking calls do nothing and no
 * analytics traffic is sent).
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
