/*
 * Adapts a Boolean callback named hasBind for a RePassMain instance. Its constructor and accept
 * both forward their arguments to JniLib1693289771.cV.
 */
package com.icbc.pay.function.repassword;

import androidx.core.util.Consumer;

import com.fort.andJni.JniLib1693289771;

class RePassMain$1 implements Consumer<Boolean> {
    // Set by native code
    RePassMain this$0;

    RePassMain$1(RePassMain main) {
        JniLib1693289771.cV(this, main, 2208);
    }

    public void accept(Boolean hasBind) {
        JniLib1693289771.cV(this, hasBind, 2207);
    }
}
