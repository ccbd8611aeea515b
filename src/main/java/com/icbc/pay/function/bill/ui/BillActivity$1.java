/*
 * Listener that BillActivity.initView attaches to the back icon; its constructor and onClick each
 * pass their arguments, with a fixed integer, to JniLib1693289771.cV.
 */
package com.icbc.pay.function.bill.ui;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class BillActivity$1 implements View.OnClickListener{
    BillActivity this$0;
    BillActivity$1(BillActivity activity) {
        JniLib1693289771.cV(this, activity, 1158);
    }

    @Override
    public void onClick(View view) {
        JniLib1693289771.cV(this, view, 1157);
    }
}
