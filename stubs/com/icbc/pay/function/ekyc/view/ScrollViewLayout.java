/**
 * Stand-in for the bank e-pay SDK's ScrollViewLayout (not in the tree; small working
 * replacement): the scrolling frame around the web pages.
 */
package com.icbc.pay.function.ekyc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollViewLayout extends ScrollView {

    public ScrollViewLayout(Context context) {
        super(context);
    }

    public ScrollViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
