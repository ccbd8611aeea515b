/*
 * Click listener for a SelectCardViewBinder item holder; the constructor takes the holder, the
 * binder and the item view, and both it and onClick forward those arguments with a fixed integer
 * to native JniLib1693289771.cV.
 */
package com.icbc.pay.function.pay.binder;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class SelectCardViewBinder$ItemViewHolder$1 implements View.OnClickListener {
    SelectCardViewBinder.ItemViewHolder this$1;
    SelectCardViewBinder val$this$0;
    View val$itemView;

    SelectCardViewBinder$ItemViewHolder$1(SelectCardViewBinder.ItemViewHolder itemviewholder,
                                          SelectCardViewBinder selectcardviewbinder, View view) {
        JniLib1693289771.cV(this, itemviewholder, selectcardviewbinder, view, 1709);
    }

    @Override
    public void onClick(View view) {
        JniLib1693289771.cV(this, view, 1708);
    }
}
