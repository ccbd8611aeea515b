/*
 * Consumer of an error String for a RePassMain$7 listener. Both methods forward to
 * JniLib1693289771.cV, each with a distinct integer.
 */
package com.icbc.pay.function.repassword;

import androidx.core.util.Consumer;

import com.fort.andJni.JniLib1693289771;

class RePassMain$7$2 implements Consumer<String> {
    // Set by native code
    RePassMain$7 this$1;

    RePassMain$7$2(RePassMain$7 outer) {
        JniLib1693289771.cV(this, outer, 2226);
    }

    public void accept(String error) {
        JniLib1693289771.cV(this, error, 2225);
    }
}
