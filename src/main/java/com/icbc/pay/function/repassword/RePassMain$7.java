/*
 * Click listener for a RePassMain that acts as the outer object of RePassMain$7$1 and
 * RePassMain$7$2. Both methods delegate to JniLib1693289771.cV.
 */
package com.icbc.pay.function.repassword;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class RePassMain$7 implements View.OnClickListener {
    // Set by native code
    RePassMain this$0;

    RePassMain$7(RePassMain main) {
        JniLib1693289771.cV(this, main, 2228);
    }

    public void onClick(View v) {
        JniLib1693289771.cV(this, v, 2227);
    }
}
