/*
 * Click handler for the detail screen's back button. It keeps the owning CouponDetailActivity, and
 * onClick passes itself and the view to JniLib1693289771.cV.
 */
package com.icbc.pay.function.coupon.ui;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class CouponDetailBackClickListener implements View.OnClickListener {
    CouponDetailActivity activity;

    CouponDetailBackClickListener(CouponDetailActivity activity){

        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        JniLib1693289771.cV(this, v, 1466);
    }
}
