/**
 * Stand-in for the bank e-pay SDK's BindCreditAuthMessActivity$9, told when the repeated password
 * is complete (the file is not in the tree; plain stand-in of the shape its caller needs): it
 * keeps what it is made with; its own body was the SDK's native code, so it does nothing.
 */
package com.icbc.pay.function.auto.activity.bind.credit;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.icbc.pay.common.view.PayPwdEditText;
import com.icbc.pay.common.view.PwdintercepeterView;

class BindCreditAuthMessActivity$9 implements PayPwdEditText.OnTextFinishListener {

    BindCreditAuthMessActivity this$0;
    TextView val$tv_dead;
    TextView val$noNum;
    PayPwdEditText val$passViewTwo;

    BindCreditAuthMessActivity$9(BindCreditAuthMessActivity outer, TextView tv_dead, TextView noNum, PayPwdEditText passViewTwo) {
        this$0 = outer;
        val$tv_dead = tv_dead;
        val$noNum = noNum;
        val$passViewTwo = passViewTwo;
    }

    @Override
    public void onFinish(String str) {
    }
}
