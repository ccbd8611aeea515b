/**
 * Stand-in for the bank e-pay SDK's BindCreditAuthMessActivity$7, the second password box's
 * keyboard listener (the file is not in the tree; plain stand-in of the shape its caller needs):
 * it keeps what it is made with; its own body was the SDK's native code, so it does nothing.
 */
package com.icbc.pay.function.auto.activity.bind.credit;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.icbc.pay.common.view.PayPwdEditText;
import com.icbc.pay.common.view.PwdintercepeterView;

class BindCreditAuthMessActivity$7 implements PayPwdEditText.SafeKeyBoardListener {

    BindCreditAuthMessActivity this$0;
    PwdintercepeterView val$root_1;
    PayPwdEditText val$passViewTwo;

    BindCreditAuthMessActivity$7(BindCreditAuthMessActivity outer, PwdintercepeterView root_1, PayPwdEditText passViewTwo) {
        this$0 = outer;
        val$root_1 = root_1;
        val$passViewTwo = passViewTwo;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onDismed() {
    }
}
