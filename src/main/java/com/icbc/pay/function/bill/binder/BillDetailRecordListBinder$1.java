/*
 * Click listener that keeps a BillDetailRecordListBinder and the BillDetailBean it was made for;
 * its constructor and onClick each pass their arguments, with a fixed integer, to
 * JniLib1693289771.cV.
 */
package com.icbc.pay.function.bill.binder;

import android.view.View;

import com.fort.andJni.JniLib1693289771;
import com.icbc.pay.function.bill.bean.BillDetailBean;

class BillDetailRecordListBinder$1 implements View.OnClickListener{

    BillDetailRecordListBinder this$0;
    BillDetailBean val$item;

    BillDetailRecordListBinder$1(BillDetailRecordListBinder binder, BillDetailBean item) {
        JniLib1693289771.cV(this, binder, item, 1114);
    }

    @Override
    public void onClick(View view) {
        JniLib1693289771.cV(this, view, 1113);
    }
}
