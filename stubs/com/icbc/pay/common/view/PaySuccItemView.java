/**
 * Stand-in for the bank e-pay SDK's PaySuccItemView (not in the tree; small working replacement):
 * one row of the payment result, a name on the left and its value on the right in the given
 * colour.
 */
package com.icbc.pay.common.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PaySuccItemView extends LinearLayout {

    private final TextView nameView;
    private final TextView infoView;

    public PaySuccItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        nameView = new TextView(context);
        infoView = new TextView(context);
        infoView.setGravity(Gravity.END);
        addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(infoView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /** colour is "#RRGGBB" (ignored when empty or not a colour); iconUrl is not shown. */
    public void setItemData(String name, String info, String colour, String iconUrl) {
        nameView.setText(name);
        infoView.setText(info);
        if (!TextUtils.isEmpty(colour)) {
            try {
                infoView.setTextColor(Color.parseColor(colour.startsWith("#") ? colour : "#" + colour));
            } catch (IllegalArgumentException ignored) {
                // not a colour: the default text colour stays
            }
        }
    }
}
