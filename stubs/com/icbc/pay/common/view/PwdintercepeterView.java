/**
 * Stand-in for the bank e-pay SDK's PwdintercepeterView (not in the tree; small working
 * replacement): the frame around the two password boxes of the set-password popup.
 */
package com.icbc.pay.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PwdintercepeterView extends FrameLayout {

    public PwdintercepeterView(Context context) {
        super(context);
    }

    public PwdintercepeterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
