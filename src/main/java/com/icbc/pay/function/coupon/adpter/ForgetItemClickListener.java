/*
 * Handles clicks on a row built by CouponForgetBinder. It keeps that row's holder, binder and view
 * as fields, and onClick passes itself and the clicked view to JniLib1693289771.cV.
 */
package com.icbc.pay.function.coupon.adpter;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class ForgetItemClickListener implements View.OnClickListener {
    View view;
    CouponForgetBinder.ItemViewHolder holder;
    CouponForgetBinder binder;

    ForgetItemClickListener(CouponForgetBinder.ItemViewHolder holder, CouponForgetBinder binder, View view){
        this.holder = holder;
        this.binder = binder;
        this.view=view;
    }
    @Override
    public void onClick(View v) {
        JniLib1693289771.cV(this, v, 1365);
    }
}
