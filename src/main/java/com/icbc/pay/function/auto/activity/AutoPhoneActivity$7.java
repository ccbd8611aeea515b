/*
 * Implements CountDownTimerUtils.finishLisenter; its callback hidehint and the constructor each
 * pass the receiver and a fixed integer to JniLib1693289771.cV.
 */
package com.icbc.pay.function.auto.activity;

import com.fort.andJni.JniLib1693289771;
import com.icbc.pay.function.auto.utils.CountDownTimerUtils;

class AutoPhoneActivity$7 implements CountDownTimerUtils.finishLisenter {
    AutoPhoneActivity this$0;

    AutoPhoneActivity$7(AutoPhoneActivity activity) {
        JniLib1693289771.cV(this, activity, 511);
    }

    @Override
    public void hidehint() {
        JniLib1693289771.cV(this, 510);
    }
}
