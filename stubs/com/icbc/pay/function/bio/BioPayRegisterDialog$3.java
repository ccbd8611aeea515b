/**
 * Stand-in for the bank e-pay SDK's BioPayRegisterDialog$3, the password box's keyboard listener
 * (the file is not in the tree; plain stand-in of the shape its caller needs): it keeps what it
 * is made with; its own body was the SDK's native code, so it does nothing.
 */
package com.icbc.pay.function.bio;

import com.icbc.pay.common.view.PayPwdEditText;

class BioPayRegisterDialog$3 implements PayPwdEditText.SafeEditKeyBoardListener {

    BioPayRegisterDialog this$0;

    BioPayRegisterDialog$3(BioPayRegisterDialog outer) {
        this$0 = outer;
    }
}
