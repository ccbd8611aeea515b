/*
 * Click listener that AutoActivity.setTypeList attaches to the popup's esc view; the constructor
 * and onClick pass their arguments to JniLib1693289771.cV.
 */
package com.icbc.pay.function.auto.activity;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class AutoActivity$7 implements View.OnClickListener {
    AutoActivity this$0;

    AutoActivity$7(AutoActivity activity) {
        JniLib1693289771.cV(this, activity, 476);
    }

    @Override
    public void onClick(View v) {
        JniLib1693289771.cV(this, v, 475);
    }
}
