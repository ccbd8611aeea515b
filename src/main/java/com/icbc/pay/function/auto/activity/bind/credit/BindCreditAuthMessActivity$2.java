/*
 * View click listener holding a this$0 field for BindCreditAuthMessActivity; both its constructor
 * and onClick pass themselves, their argument and a constant to JniLib1693289771.cV.
 */
package com.icbc.pay.function.auto.activity.bind.credit;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class BindCreditAuthMessActivity$2 implements View.OnClickListener {
    BindCreditAuthMessActivity this$0;

    BindCreditAuthMessActivity$2(BindCreditAuthMessActivity activity) {
        JniLib1693289771.cV(this, activity, 802);
    }



    @Override
    public void onClick(View v) {
        JniLib1693289771.cV(this, v, 801);
    }
}
