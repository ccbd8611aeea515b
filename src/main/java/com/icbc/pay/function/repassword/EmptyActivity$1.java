/*
 * Back-button listener for EmptyActivity; its constructor and onClick pass their arguments and a
 * fixed integer to JniLib1693289771.cV.
 */
package com.icbc.pay.function.repassword;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class EmptyActivity$1 implements View.OnClickListener {
    EmptyActivity this$0;

    EmptyActivity$1(EmptyActivity activity) {
        JniLib1693289771.cV(this, activity, 2142);
    }

    @Override
    public void onClick(View view) {
        JniLib1693289771.cV(this, view, 2141);
    }
}
