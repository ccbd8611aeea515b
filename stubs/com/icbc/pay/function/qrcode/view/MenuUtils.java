/**
 * Stand-in for the bank e-pay SDK's MenuUtils (not in the tree; small working replacement): the
 * payment-code screen's menu, a popup below its anchor with one entry (the given text) that goes
 * to the given click listener and closes the menu.
 */
package com.icbc.pay.function.qrcode.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class MenuUtils {

    private static final MenuUtils INSTANCE = new MenuUtils();

    private PopupWindow popup;
    private PopupWindow.OnDismissListener onDismissListener;

    public static MenuUtils getInstance() {
        return INSTANCE;
    }

    public void showMenu(View anchor, String text, final View.OnClickListener listener) {
        Context context = anchor.getContext();
        TextView item = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad, pad, pad);
        item.setBackgroundColor(Color.WHITE);
        item.setText(text);
        popup = new PopupWindow(item, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOnDismissListener(onDismissListener);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                if (listener != null) listener.onClick(v);
            }
        });
        popup.showAsDropDown(anchor);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        onDismissListener = listener;
        if (popup != null) {
            popup.setOnDismissListener(listener);
        }
    }
}
