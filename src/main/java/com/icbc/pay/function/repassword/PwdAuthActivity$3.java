/*
 * Click listener for PwdAuthActivity; its constructor and onClick hand their arguments and a fixed
 * integer to JniLib1693289771.cV.
 */
package com.icbc.pay.function.repassword;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class PwdAuthActivity$3 implements View.OnClickListener {
    PwdAuthActivity this$0;

    PwdAuthActivity$3(PwdAuthActivity activity) {
        JniLib1693289771.cV(this, activity, 2178);
    }

    @Override
    public void onClick(View view) {
        JniLib1693289771.cV(this, view, 2177);
    }
}
