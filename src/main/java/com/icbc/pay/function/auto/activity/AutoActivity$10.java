/*
 * Dialog callback for AutoActivity: choosing no turns the next button off through
 * setBtnback(false), while the constructor and onOkClick hand off to JniLib1693289771.cV.
 */
package com.icbc.pay.function.auto.activity;

import com.fort.andJni.JniLib1693289771;
import com.icbc.pay.common.manager.PromptManager;

class AutoActivity$10 implements PromptManager.CommonDialogCallback {
    AutoActivity this$0;

    @Override
    public void onNoClick() {
        this$0.setBtnback(false);
    }

    AutoActivity$10(AutoActivity activity) {
        JniLib1693289771.cV(this, activity, 457);
    }

    @Override
    public void onOkClick() {
        JniLib1693289771.cV(this, 456);
    }
}
