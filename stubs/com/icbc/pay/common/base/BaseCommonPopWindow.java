/**
 * Stand-in for the bank e-pay SDK's BaseCommonPopWindow (small working replacement): a full-
 * width, focusable PopupWindow whose constructor inflates the subclass's layout, makes it the
 * content view and hands it to onViewCreated (before the subclass's own field initialisers run,
 * as the callers expect). show() (and show(type)) puts it at the bottom of the screen of the context it was made
 * for.
 */
package com.icbc.pay.common.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class BaseCommonPopWindow extends PopupWindow {

    protected Context mContext;

    public BaseCommonPopWindow(Context context) {
        super(context);
        mContext = context;
        View root = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        onViewCreated(root);
    }

    protected abstract int getLayoutId();

    protected void onViewCreated(View root) {
    }

    public void show() {
        if (mContext instanceof Activity) {
            View anchor = ((Activity) mContext).getWindow().getDecorView();
            showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }

    /** Shows the window for one purpose of the subclass's (e.g. "1" when a card is unbound). */
    public void show(String type) {
        show();
    }
}
