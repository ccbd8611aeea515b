/**
 * Stand-in for the bank e-pay SDK's PwdAuthActivity$10, told when the set-password popup closes
 * (the file is not in the tree; plain stand-in of the shape its caller needs): it keeps what it
 * is made with; its own body was the SDK's native code, so it does nothing.
 */
package com.icbc.pay.function.repassword;

import android.widget.PopupWindow;

class PwdAuthActivity$10 implements PopupWindow.OnDismissListener {

    PwdAuthActivity this$0;

    PwdAuthActivity$10(PwdAuthActivity outer) {
        this$0 = outer;
    }

    @Override
    public void onDismiss() {
    }
}
