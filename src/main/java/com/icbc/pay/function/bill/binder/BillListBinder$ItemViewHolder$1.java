/*
 * Click listener that keeps a BillListBinder.ItemViewHolder and its BillListBinder; its
 * constructor and onClick each pass their arguments, with a fixed integer, to JniLib1693289771.cV.
 */
package com.icbc.pay.function.bill.binder;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class BillListBinder$ItemViewHolder$1 implements View.OnClickListener{

    BillListBinder.ItemViewHolder this$1;
    BillListBinder val$this$0;

    BillListBinder$ItemViewHolder$1(BillListBinder.ItemViewHolder holder, BillListBinder binder) {
        JniLib1693289771.cV(this, holder, binder, 1117);
    }

    @Override
    public void onClick(View view) {
        JniLib1693289771.cV(this, view, 1116);
    }
}
