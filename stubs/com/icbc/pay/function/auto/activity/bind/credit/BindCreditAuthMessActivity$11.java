/**
 * Stand-in for the bank e-pay SDK's BindCreditAuthMessActivity$11, told when the set-password
 * popup closes (the file is not in the tree; plain stand-in of the shape its caller needs): it
 * keeps what it is made with; its own body was the SDK's native code, so it does nothing.
 */
package com.icbc.pay.function.auto.activity.bind.credit;

import android.widget.PopupWindow;

class BindCreditAuthMessActivity$11 implements PopupWindow.OnDismissListener {

    BindCreditAuthMessActivity this$0;

    BindCreditAuthMessActivity$11(BindCreditAuthMessActivity outer) {
        this$0 = outer;
    }

    @Override
    public void onDismiss() {
    }
}
