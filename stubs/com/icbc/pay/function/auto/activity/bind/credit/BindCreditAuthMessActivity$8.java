/**
 * Stand-in for the bank e-pay SDK's BindCreditAuthMessActivity$8, told when the first password is
 * complete (the file is not in the tree; plain stand-in of the shape its caller needs): it keeps
 * what it is made with; its own body was the SDK's native code, so it does nothing.
 */
package com.icbc.pay.function.auto.activity.bind.credit;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.icbc.pay.common.view.PayPwdEditText;
import com.icbc.pay.common.view.PwdintercepeterView;

class BindCreditAuthMessActivity$8 implements PayPwdEditText.OnTextFinishListener {

    BindCreditAuthMessActivity this$0;
    TextView val$noNum;
    TextView val$tv_dead;
    PwdintercepeterView val$root_1;
    PayPwdEditText val$passViewTwo;
    PayPwdEditText val$passView;

    BindCreditAuthMessActivity$8(BindCreditAuthMessActivity outer, TextView noNum, TextView tv_dead, PwdintercepeterView root_1, PayPwdEditText passViewTwo, PayPwdEditText passView) {
        this$0 = outer;
        val$noNum = noNum;
        val$tv_dead = tv_dead;
        val$root_1 = root_1;
        val$passViewTwo = passViewTwo;
        val$passView = passView;
    }

    @Override
    public void onFinish(String str) {
    }
}
