/*
 * Receives a Boolean named enable on behalf of a RePassMain. The constructor and accept pass
 * everything straight to JniLib1693289771.cV.
 */
package com.icbc.pay.function.repassword;

import androidx.core.util.Consumer;

import com.fort.andJni.JniLib1693289771;

class RePassMain$2 implements Consumer<Boolean> {
    // Set by native code
    RePassMain this$0;

    RePassMain$2(RePassMain main) {
        JniLib1693289771.cV(this, main, 2210);
    }

    public void accept(Boolean enable) {
        JniLib1693289771.cV(this, enable, 2209);
    }
}
