/**
 * Stand-in for the bank e-pay SDK's BioRegisterOnPayingDialog$1, told when the dialog's password
 * is complete (the file is not in the tree; plain stand-in of the shape its caller needs): it
 * keeps what it is made with; its own body was the SDK's native code, so it does nothing.
 */
package com.icbc.pay.function.bio;

import com.icbc.pay.common.view.PayPwdEditText;

class BioRegisterOnPayingDialog$1 implements PayPwdEditText.OnTextFinishListener {

    BioRegisterOnPayingDialog this$0;

    BioRegisterOnPayingDialog$1(BioRegisterOnPayingDialog outer) {
        this$0 = outer;
    }

    @Override
    public void onFinish(String str) {
    }
}
