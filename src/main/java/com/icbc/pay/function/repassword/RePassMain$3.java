/*
 * Click listener tied to a RePassMain. The constructor and onClick hand this, their argument and a
 * fixed integer to JniLib1693289771.cV.
 */
package com.icbc.pay.function.repassword;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class RePassMain$3 implements View.OnClickListener {
    // Set by native code
    RePassMain this$0;

    RePassMain$3(RePassMain main) {
        JniLib1693289771.cV(this, main, 2212);
    }

    public void onClick(View v) {
        JniLib1693289771.cV(this, v, 2211);
    }
}
