/*
 * Listener for a BaseLoader outcome, either a failure with an integer code and message or a
 * success with a result string; each is passed with a fixed integer to JniLib1693289771.cV.
 */
package com.icbc.pay.function.auto.activity;

import com.fort.andJni.JniLib1693289771;
import com.icbc.pay.common.client.BaseLoader;

class AutoPhoneActivity$1$1 implements BaseLoader.Listener {
    AutoPhoneActivity$1 this$1;

    AutoPhoneActivity$1$1(AutoPhoneActivity$1 outer) {
        JniLib1693289771.cV(this, outer, 495);
    }

    @Override
    public void onFailure(int code, String message) {
        JniLib1693289771.cV(this, code, message, 493);
    }

    @Override
    public void onSuccess(String result) {
        JniLib1693289771.cV(this, result, 494);
    }
}
