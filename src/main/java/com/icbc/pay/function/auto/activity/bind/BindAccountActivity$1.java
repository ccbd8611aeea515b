/*
 * Handles taps on the bound-account list's back icon; its constructor and onClick each hand their
 * arguments to a native call.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class BindAccountActivity$1 implements View.OnClickListener {
    BindAccountActivity this$0;

    BindAccountActivity$1(BindAccountActivity activity) {
        JniLib1693289771.cV(this, activity, 588);
    }

    @Override
    public void onClick(View v) {
        JniLib1693289771.cV(this, v, 587);
    }
}
