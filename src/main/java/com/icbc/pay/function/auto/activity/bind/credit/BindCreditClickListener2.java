/*
 * Hint-icon handler that opens the secure-keyboard tip popup through BindCreditActivity.openHint,
 * which also dims the window.
 */
package com.icbc.pay.function.auto.activity.bind.credit;

import android.view.View;

class BindCreditClickListener2 implements View.OnClickListener{
    BindCreditActivity activity;

    BindCreditClickListener2(BindCreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BindCreditActivity.openHint(activity);
    }
}
