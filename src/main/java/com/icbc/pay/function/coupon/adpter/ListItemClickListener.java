/*
 * Click handler for rows of CouponListBinder. It stores the row's holder, its binder and the row
 * view, and onClick hands itself and the clicked view to JniLib1693289771.cV.
 */
package com.icbc.pay.function.coupon.adpter;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class ListItemClickListener implements View.OnClickListener {
    View view;
    CouponListBinder.ItemViewHolder holder;
    CouponListBinder binder;

    ListItemClickListener(CouponListBinder.ItemViewHolder holder, CouponListBinder binder, View view){
        this.holder = holder;
        this.binder = binder;
        this.view=view;
    }
    @Override
    public void onClick(View v) {
        JniLib1693289771.cV(this, v, 1371);
    }
}
