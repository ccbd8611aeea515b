/**
 * Stand-in for the bank e-pay SDK's PwdAuthActivity$1, the reset-password screen's message
 * handler (the file is not in the tree; plain stand-in of the shape its caller needs): it keeps
 * what it is made with; its own body was the SDK's native code, so it does nothing.
 */
package com.icbc.pay.function.repassword;

import android.os.Handler;
import android.os.Message;

class PwdAuthActivity$1 extends Handler {

    PwdAuthActivity this$0;

    PwdAuthActivity$1(PwdAuthActivity outer) {
        this$0 = outer;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
