/*
 * PromptManager dialog callback for a RePassMain. onOkClick and onNoClick take no arguments, so
 * only this and a distinct integer reach JniLib1693289771.cV.
 */
package com.icbc.pay.function.repassword;

import com.fort.andJni.JniLib1693289771;
import com.icbc.pay.common.manager.PromptManager;

class RePassMain$9 implements PromptManager.CommonDialogCallback {
    // Set by native code
    RePassMain this$0;

    RePassMain$9(RePassMain main) {
        JniLib1693289771.cV(this, main, 2236);
    }

    public void onOkClick() {
        JniLib1693289771.cV(this, 2235);
    }

    public void onNoClick() {
        JniLib1693289771.cV(this, 2234);
    }
}
