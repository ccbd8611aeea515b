/**
 * Stand-in for the bank e-pay SDK's ViewUtil (not in the tree; small working replacement): drops
 * a second tap that comes too soon after the first (on the same view, when one is given), and
 * converts dp to pixels.
 */
package com.icbc.pay.common.utils;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

public class ViewUtil {

    private static final int DEFAULT_INTERVAL = 500;
    private static long lastClickTime;
    private static int lastViewId = View.NO_ID;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(View.NO_ID, DEFAULT_INTERVAL);
    }

    public static boolean isFastDoubleClick(View view) {
        return isFastDoubleClick(view, DEFAULT_INTERVAL);
    }

    public static boolean isFastDoubleClick(View view, int intervalMs) {
        return isFastDoubleClick(view == null ? View.NO_ID : view.getId(), intervalMs);
    }

    private static synchronized boolean isFastDoubleClick(int viewId, int intervalMs) {
        long now = SystemClock.uptimeMillis();
        boolean fast = viewId == lastViewId && now - lastClickTime < intervalMs;
        lastViewId = viewId;
        lastClickTime = now;
        return fast;
    }

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
