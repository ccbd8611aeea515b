/**
 * Stand-in for the bank e-pay SDK's BioRegisterOnPayingDialog$2, the password box's click
 * listener (the file is not in the tree; plain stand-in of the shape its caller needs): it keeps
 * what it is made with; its own body was the SDK's native code, so it does nothing.
 */
package com.icbc.pay.function.bio;

import android.view.View;

class BioRegisterOnPayingDialog$2 implements View.OnClickListener {

    BioRegisterOnPayingDialog this$0;

    BioRegisterOnPayingDialog$2(BioRegisterOnPayingDialog outer) {
        this$0 = outer;
    }

    @Override
    public void onClick(View v) {
    }
}
