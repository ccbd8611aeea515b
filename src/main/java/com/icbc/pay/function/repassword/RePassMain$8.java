/*
 * Click listener bound to a RePassMain. Its constructor and onClick hand this, the argument and a
 * constant to JniLib1693289771.cV.
 */
package com.icbc.pay.function.repassword;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class RePassMain$8 implements View.OnClickListener {
    // Set by native code
    RePassMain this$0;

    RePassMain$8(RePassMain main) {
        JniLib1693289771.cV(this, main, 2230);
    }

    public void onClick(View v) {
        JniLib1693289771.cV(this, v, 2229);
    }
}
