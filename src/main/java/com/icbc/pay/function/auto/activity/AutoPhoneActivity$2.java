/*
 * Click listener built from an AutoPhoneActivity; its constructor and onClick call
 * JniLib1693289771.cV and differ from the sibling click listeners only in the integers passed.
 */
package com.icbc.pay.function.auto.activity;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class AutoPhoneActivity$2 implements View.OnClickListener {
    AutoPhoneActivity this$0;

    AutoPhoneActivity$2(AutoPhoneActivity activity) {
        JniLib1693289771.cV(this, activity, 501);
    }

    @Override
    public void onClick(View view) {
        JniLib1693289771.cV(this, view, 500);
    }
}
