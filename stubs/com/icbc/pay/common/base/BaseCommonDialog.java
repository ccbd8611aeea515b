/**
 * Stand-in for the bank e-pay SDK's BaseCommonDialog (small working replacement): a Dialog that
 * shows the subclass's layout, hands the inflated root to onViewCreated and lets the subclass set
 * its window up before it is shown.
 */
package com.icbc.pay.common.base;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

public abstract class BaseCommonDialog extends Dialog {

    public BaseCommonDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(root);
        onViewCreated(root);
    }

    protected abstract int getLayoutId();

    protected void onViewCreated(View view) {
    }

    protected void setWindowConfig() {
    }

    @Override
    public void show() {
        setWindowConfig();
        super.show();
    }
}
