/*
 * Click listener for the card-binding screen; its constructor and onClick each pass their
 * arguments and a fixed selector to native code.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class BindActivity$1 implements View.OnClickListener {
    BindActivity this$0;

    BindActivity$1(BindActivity activity) {
        JniLib1693289771.cV(this, activity, 597);
    }

    @Override
    public void onClick(View v) {
        JniLib1693289771.cV(this, v, 596);
    }
}
