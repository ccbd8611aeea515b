/*
 * Click listener for one row of the agreement list. It holds the row's view holder, the binder and
 * the row's view as captured state. Both construction and click handling are handed to
 * JniLib1693289771.cV, each with its own number.
 */
package com.icbc.pay.function.withhold.binder;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class AgreementListBinder$ItemViewHolder$1 implements View.OnClickListener {

    AgreementListBinder.ItemViewHolder this$1;
    View val$itemView;
    AgreementListBinder val$this$0;

    @Override
    public void onClick(View v) {
        JniLib1693289771.cV(this, v, 2366);
    }

    AgreementListBinder$ItemViewHolder$1(AgreementListBinder.ItemViewHolder holder, AgreementListBinder binder,
            View itemView) {
        JniLib1693289771.cV(this, holder, binder, itemView, 2367);
    }
}
