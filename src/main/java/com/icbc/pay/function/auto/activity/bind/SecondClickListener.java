/*
 * Click listener holding a BindAuthActivity reference; its constructor and onClick only pass their
 * arguments and a fixed constant to JniLib1693289771.cV.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class SecondClickListener implements View.OnClickListener {
    BindAuthActivity bindAuthActivity;

    SecondClickListener(BindAuthActivity bindAuthActivity) {
       JniLib1693289771.cV(this,bindAuthActivity,640);
    }

    @Override
    public void onClick(View view) {
       JniLib1693289771.cV(this,view,639);

    }
}
