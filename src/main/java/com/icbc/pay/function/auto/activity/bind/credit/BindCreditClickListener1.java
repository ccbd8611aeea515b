/*
 * Back-icon handler for BindCreditActivity: it finishes the page and then sets the left-in,
 * right-out closing animation.
 */
package com.icbc.pay.function.auto.activity.bind.credit;

import android.view.View;

import com.icbc.library.R;

class BindCreditClickListener1 implements View.OnClickListener{
    BindCreditActivity activity;
    BindCreditClickListener1(BindCreditActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.anim_left_in, R.anim.anim_right_out);
    }
}
