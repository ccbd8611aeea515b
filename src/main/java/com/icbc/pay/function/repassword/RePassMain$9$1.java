/*
 * BaseLoader listener created for a RePassMain$9. onFailure forwards the code and the message, and
 * onSuccess forwards the data string, to JniLib1693289771.cV, each with its own integer.
 */
package com.icbc.pay.function.repassword;

import com.fort.andJni.JniLib1693289771;
import com.icbc.pay.common.client.BaseLoader;

class RePassMain$9$1 implements BaseLoader.Listener {
    // Set by native code
    RePassMain$9 this$1;

    RePassMain$9$1(RePassMain$9 outer) {
        JniLib1693289771.cV(this, outer, 2233);
    }

    public void onFailure(int code, String msg) {
        JniLib1693289771.cV(this, code, msg, 2231);
    }

    public void onSuccess(String data) {
        JniLib1693289771.cV(this, data, 2232);
    }
}
