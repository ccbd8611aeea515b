/*
 * Reacts to the no and ok buttons of a PromptManager common dialog; the constructor and each click
 * pass the receiver and a distinct fixed integer to JniLib1693289771.cV.
 */
package com.icbc.pay.function.auto.activity;

import com.fort.andJni.JniLib1693289771;
import com.icbc.pay.common.manager.PromptManager;

class AutoPhoneActivity$10 implements PromptManager.CommonDialogCallback {
    AutoPhoneActivity this$0;

    AutoPhoneActivity$10(AutoPhoneActivity activity) {
        JniLib1693289771.cV(this, activity, 498);
    }

    @Override
    public void onNoClick() {
        JniLib1693289771.cV(this, 496);
    }

    @Override
    public void onOkClick() {
        JniLib1693289771.cV(this, 497);
    }
}
