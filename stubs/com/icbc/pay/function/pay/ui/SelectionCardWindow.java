/**
 * Stand-in for the bank e-pay SDK's SelectionCardWindow (not in the tree; small working
 * replacement): a popup listing the cards a payment may use, one row per card; picking a row
 * marks that card selected, posts it on the SDK's bus (the payment screens subscribe to
 * IcollCardBean) and closes the popup.
 */
package com.icbc.pay.function.pay.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.function.pay.bean.IcollCardBean;

import java.util.ArrayList;

public class SelectionCardWindow extends PopupWindow {

    private final Context context;
    private final LinearLayout list;
    private String imagePath;

    public SelectionCardWindow(Context context) {
        super(context);
        this.context = context;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setData(final ArrayList<IcollCardBean> cards) {
        list.removeAllViews();
        if (cards == null) {
            return;
        }
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        for (final IcollCardBean card : cards) {
            TextView row = new TextView(context);
            row.setPadding(pad, pad, pad, pad);
            row.setText(card.getCARDSHOW());
            row.setTypeface(null, card.isSelect() ? Typeface.BOLD : Typeface.NORMAL);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (IcollCardBean other : cards) {
                        other.setSelect(other == card);
                    }
                    dismiss();
                    EventBus.get().post(card);
                }
            });
            list.addView(row);
        }
    }

    public void show() {
        if (context instanceof Activity) {
            showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }
}
