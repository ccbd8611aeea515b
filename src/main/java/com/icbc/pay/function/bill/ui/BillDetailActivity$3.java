/*
 * Listener attached to the AA payment image by showAAPaymentBtn; its constructor and onClick pass
 * their arguments to JniLib1693289771.cV.
 */
package com.icbc.pay.function.bill.ui;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class BillDetailActivity$3 implements View.OnClickListener {
    BillDetailActivity this$0;

    BillDetailActivity$3(BillDetailActivity activity) {
        JniLib1693289771.cV(this, activity, 1178);
    }

    @Override
    public void onClick(View v) {
        JniLib1693289771.cV(this, v, 1177);
    }
}
