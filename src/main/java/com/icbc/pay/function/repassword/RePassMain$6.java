/*
 * Click listener for a RePassMain that acts as the outer object of RePassMain$6$1. Both methods
 * forward to JniLib1693289771.cV.
 */
package com.icbc.pay.function.repassword;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class RePassMain$6 implements View.OnClickListener {
    // Set by native code
    RePassMain this$0;

    RePassMain$6(RePassMain main) {
        JniLib1693289771.cV(this, main, 2222);
    }

    public void onClick(View v) {
        JniLib1693289771.cV(this, v, 2221);
    }
}
