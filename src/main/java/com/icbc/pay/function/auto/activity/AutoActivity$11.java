/*
 * Dialog callback whose constructor and both button handlers each pass this, plus a distinct id
 * (460, 458, 459), to JniLib1693289771.cV, with no other Java logic.
 */
package com.icbc.pay.function.auto.activity;

import com.fort.andJni.JniLib1693289771;
import com.icbc.pay.common.manager.PromptManager;

class AutoActivity$11 implements PromptManager.CommonDialogCallback {
    AutoActivity this$0;

    AutoActivity$11(AutoActivity activity) {
        JniLib1693289771.cV(this, activity, 460);
    }

    @Override
    public void onNoClick() {
        JniLib1693289771.cV(this, 458);
    }

    @Override
    public void onOkClick() {
        JniLib1693289771.cV(this, 459);
    }
}
