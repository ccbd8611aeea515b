/*
 * Click listener for IDCardActivity; its constructor and onClick pass their arguments and a fixed
 * integer to JniLib1693289771.cV.
 */
package com.icbc.pay.function.repassword;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class IDCardActivity$2 implements View.OnClickListener {
    IDCardActivity this$0;

    IDCardActivity$2(IDCardActivity activity) {
        JniLib1693289771.cV(this, activity, 2146);
    }

    @Override
    public void onClick(View view) {
        JniLib1693289771.cV(this, view, 2145);
    }
}
