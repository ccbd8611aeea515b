/*
 * Click listener constructed with an AutoPhoneActivity; its constructor and onClick pass their
 * arguments and a fixed integer to JniLib1693289771.cV, matching the sibling listeners otherwise.
 */
package com.icbc.pay.function.auto.activity;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class AutoPhoneActivity$5 implements View.OnClickListener {
    AutoPhoneActivity this$0;

    AutoPhoneActivity$5(AutoPhoneActivity activity) {
        JniLib1693289771.cV(this, activity, 507);
    }

    @Override
    public void onClick(View view) {
        JniLib1693289771.cV(this, view, 506);
    }
}
