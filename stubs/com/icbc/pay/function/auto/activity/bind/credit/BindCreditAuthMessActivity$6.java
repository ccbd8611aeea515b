/**
 * Stand-in for the bank e-pay SDK's BindCreditAuthMessActivity$6, the first password box's
 * keyboard listener (the file is not in the tree; plain stand-in of the shape its caller needs):
 * it keeps what it is made with; its own body was the SDK's native code, so it does nothing.
 */
package com.icbc.pay.function.auto.activity.bind.credit;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.icbc.pay.common.view.PayPwdEditText;
import com.icbc.pay.common.view.PwdintercepeterView;

class BindCreditAuthMessActivity$6 implements PayPwdEditText.SafeKeyBoardListener {

    BindCreditAuthMessActivity this$0;
    PwdintercepeterView val$root_1;
    RelativeLayout val$root;
    PayPwdEditText val$passView;
    PayPwdEditText val$passViewTwo;
    TextView val$tv_dead;
    TextView val$noNum;

    BindCreditAuthMessActivity$6(BindCreditAuthMessActivity outer, PwdintercepeterView root_1, RelativeLayout root, PayPwdEditText passView, PayPwdEditText passViewTwo, TextView tv_dead, TextView noNum) {
        this$0 = outer;
        val$root_1 = root_1;
        val$root = root;
        val$passView = passView;
        val$passViewTwo = passViewTwo;
        val$tv_dead = tv_dead;
        val$noNum = noNum;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onDismed() {
    }
}
