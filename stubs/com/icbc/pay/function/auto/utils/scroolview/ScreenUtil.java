/**
 * Stand-in for the bank e-pay SDK's ScreenUtil (not in the tree; small working replacement): the
 * screen size and dp to pixels.
 */
package com.icbc.pay.function.auto.utils.scroolview;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtil {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
