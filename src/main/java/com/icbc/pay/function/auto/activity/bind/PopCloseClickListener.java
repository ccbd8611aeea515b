/*
 * Click listener that setTypeSelect attaches to the password popup's close icon; its constructor
 * and onClick only pass arguments and a constant to JniLib1693289771.cV.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class PopCloseClickListener implements View.OnClickListener {
    BindAuthActivity bindAuthActivity;

    PopCloseClickListener(BindAuthActivity bindAuthActivity) {
       JniLib1693289771.cV(this,bindAuthActivity,629);

    }

    @Override
    public void onClick(View view) {
       JniLib1693289771.cV(this,view,628);

    }
}
