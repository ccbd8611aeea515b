/**
 * Stand-in for the bank e-pay SDK's BitmapUtils (not in the tree; small working replacement): dp
 * to pixels.
 */
package com.icbc.pay.function.aggregated.ui;

import android.content.res.Resources;

public class BitmapUtils {
    public static float dpToPx(double dp) {
        return (float) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
