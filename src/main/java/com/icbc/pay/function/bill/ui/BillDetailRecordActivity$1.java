/*
 * Listener set on iv_back of the record list screen; its constructor and onClick pass their
 * arguments to JniLib1693289771.cV.
 */
package com.icbc.pay.function.bill.ui;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class BillDetailRecordActivity$1 implements View.OnClickListener {
    BillDetailRecordActivity this$0;

    BillDetailRecordActivity$1(BillDetailRecordActivity activity) {
        JniLib1693289771.cV(this, activity, 1192);
    }

    @Override
    public void onClick(View v) {
        JniLib1693289771.cV(this, v, 1191);
    }
}
