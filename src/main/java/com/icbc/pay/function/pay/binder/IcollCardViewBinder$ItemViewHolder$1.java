/*
 * Click listener for an IcollCardViewBinder item holder; the constructor and onClick each forward
 * their arguments, with a fixed integer, to native JniLib1693289771.cV.
 */
package com.icbc.pay.function.pay.binder;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class IcollCardViewBinder$ItemViewHolder$1 implements View.OnClickListener {
    IcollCardViewBinder.ItemViewHolder this$1;

    IcollCardViewBinder$ItemViewHolder$1(IcollCardViewBinder.ItemViewHolder itemviewholder) {
        JniLib1693289771.cV(this, itemviewholder, 1706);
    }

    @Override
    public void onClick(View view) {
        JniLib1693289771.cV(this, view, 1705);
    }
}
