/*
 * Click listener that holds a BillDetailActivity in this$0; its constructor and onClick pass their
 * arguments to JniLib1693289771.cV with distinct integers.
 */
package com.icbc.pay.function.bill.ui;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class BillDetailActivity$2 implements View.OnClickListener {
    BillDetailActivity this$0;

    BillDetailActivity$2(BillDetailActivity activity) {
        JniLib1693289771.cV(this, activity, 1176);
    }

    @Override
    public void onClick(View v) {
        JniLib1693289771.cV(this, v, 1175);
    }
}
