/*
 * Click handler for the coupon list's share icon, attached in setShareVisible. It keeps the
 * activity and passes itself and the view to JniLib1693289771.cV on click.
 */
package com.icbc.pay.function.coupon.ui;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class CouponListShareClickListener implements View.OnClickListener {
    CouponListActiivty activity;

    CouponListShareClickListener(CouponListActiivty activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JniLib1693289771.cV(this, v, 1474);

    }
}
