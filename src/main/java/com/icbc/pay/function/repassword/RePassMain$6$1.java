/*
 * Consumer of a String uId that belongs to a RePassMain$6 listener. Construction and accept both
 * delegate their arguments to JniLib1693289771.cV.
 */
package com.icbc.pay.function.repassword;

import androidx.core.util.Consumer;

import com.fort.andJni.JniLib1693289771;

class RePassMain$6$1 implements Consumer<String> {
    // Set by native code
    RePassMain$6 this$1;

    RePassMain$6$1(RePassMain$6 outer) {
        JniLib1693289771.cV(this, outer, 2220);
    }

    public void accept(String uId) {
        JniLib1693289771.cV(this, uId, 2219);
    }
}
