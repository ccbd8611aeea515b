/*
 * Close-icon listener for the password popup built in setTypeSelect; its constructor and onClick
 * pass their arguments to JniLib1693289771.cV.
 */
package com.icbc.pay.function.repassword;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class PwdAuthActivity$9 implements View.OnClickListener {
    PwdAuthActivity this$0;

    PwdAuthActivity$9(PwdAuthActivity activity) {
        JniLib1693289771.cV(this, activity, 2190);
    }

    @Override
    public void onClick(View view) {
        JniLib1693289771.cV(this, view, 2189);
    }
}
