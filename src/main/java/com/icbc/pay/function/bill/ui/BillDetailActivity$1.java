/*
 * Back-button listener for the bill detail screen; its constructor and onClick both pass their
 * arguments to JniLib1693289771.cV.
 */
package com.icbc.pay.function.bill.ui;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class BillDetailActivity$1 implements View.OnClickListener {
    BillDetailActivity this$0;

    BillDetailActivity$1(BillDetailActivity activity) {
        JniLib1693289771.cV(this, activity, 1174);
    }

    @Override
    public void onClick(View v) {
        JniLib1693289771.cV(this, v, 1173);
    }
}
