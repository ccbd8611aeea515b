/**
 * Stand-in for the bank e-pay SDK's PwdAuthActivity$8, told when the repeated password is
 * complete (the file is not in the tree; plain stand-in of the shape its caller needs): it keeps
 * what it is made with; its own body was the SDK's native code, so it does nothing.
 */
package com.icbc.pay.function.repassword;

import android.widget.TextView;

import com.icbc.pay.common.view.PayPwdEditText;

class PwdAuthActivity$8 implements PayPwdEditText.OnTextFinishListener {

    PwdAuthActivity this$0;
    TextView val$tvDead;
    TextView val$tvNoNum;
    PayPwdEditText val$passViewTwo;

    PwdAuthActivity$8(PwdAuthActivity outer, TextView tvDead, TextView tvNoNum, PayPwdEditText passViewTwo) {
        this$0 = outer;
        val$tvDead = tvDead;
        val$tvNoNum = tvNoNum;
        val$passViewTwo = passViewTwo;
    }

    @Override
    public void onFinish(String str) {
    }
}
