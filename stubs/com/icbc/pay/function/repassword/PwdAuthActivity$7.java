/**
 * Stand-in for the bank e-pay SDK's PwdAuthActivity$7, told when the first password is complete
 * (the file is not in the tree; plain stand-in of the shape its caller needs): it keeps what it
 * is made with; its own body was the SDK's native code, so it does nothing.
 */
package com.icbc.pay.function.repassword;

import android.widget.TextView;

import com.icbc.pay.common.view.PayPwdEditText;

class PwdAuthActivity$7 implements PayPwdEditText.OnTextFinishListener {

    PwdAuthActivity this$0;
    TextView val$tvNoNum;
    TextView val$tvDead;
    PayPwdEditText val$passView;
    PayPwdEditText val$passViewTwo;

    PwdAuthActivity$7(PwdAuthActivity outer, TextView tvNoNum, TextView tvDead, PayPwdEditText passView, PayPwdEditText passViewTwo) {
        this$0 = outer;
        val$tvNoNum = tvNoNum;
        val$tvDead = tvDead;
        val$passView = passView;
        val$passViewTwo = passViewTwo;
    }

    @Override
    public void onFinish(String str) {
    }
}
