/*
 * Click listener for the close icon of the password popup, attached by setTypeSelect; its
 * constructor and onClick each pass their argument and a fixed constant to JniLib1693289771.cV.
 */
package com.icbc.pay.function.auto.activity.bind.credit;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class BindCreditAuthMessActivity$10 implements View.OnClickListener {
    BindCreditAuthMessActivity this$0;

    BindCreditAuthMessActivity$10(BindCreditAuthMessActivity activity) {
        JniLib1693289771.cV(this, activity, 795);
    }

    @Override
    public void onClick(View v) {
        JniLib1693289771.cV(this, v, 794);
    }
}
