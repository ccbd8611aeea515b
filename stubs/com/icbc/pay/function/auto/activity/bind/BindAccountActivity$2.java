/**
 * Stand-in for the bank e-pay SDK's BindAccountActivity$2, told which account was picked (the
 * file is not in the tree; plain stand-in of the shape its caller needs): it keeps what it is
 * made with; its own body was the SDK's native code, so it does nothing.
 */
package com.icbc.pay.function.auto.activity.bind;

import com.icbc.pay.function.auto.adpter.CardAdpter;
import com.icbc.pay.function.auto.entity.bind.CardListBean;

class BindAccountActivity$2 implements CardAdpter.Getcard {

    BindAccountActivity this$0;

    BindAccountActivity$2(BindAccountActivity outer) {
        this$0 = outer;
    }

    @Override
    public void getcard(CardListBean.ReBean card) {
    }
}
