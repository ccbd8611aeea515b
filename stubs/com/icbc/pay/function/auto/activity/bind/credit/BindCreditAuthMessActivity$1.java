/**
 * Stand-in for the bank e-pay SDK's BindCreditAuthMessActivity$1, the SMS screen's message
 * handler (the file is not in the tree; plain stand-in of the shape its caller needs): it keeps
 * what it is made with; its own body was the SDK's native code, so it does nothing.
 */
package com.icbc.pay.function.auto.activity.bind.credit;

import android.os.Handler;
import android.os.Message;

class BindCreditAuthMessActivity$1 extends Handler {

    BindCreditAuthMessActivity this$0;

    BindCreditAuthMessActivity$1(BindCreditAuthMessActivity outer) {
        this$0 = outer;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
