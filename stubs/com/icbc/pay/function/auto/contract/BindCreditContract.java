/**
 * Stand-in for the bank e-pay SDK's BindCreditContract (not in the tree): the screens of credit
 * card binding and what their presenter reports back.
 */
package com.icbc.pay.function.auto.contract;

import android.content.Context;

import com.icbc.pay.common.base.BaseView;
import com.icbc.pay.function.auto.entity.bind.BindCard;
import com.icbc.pay.function.auto.entity.bind.CardListBean;

public interface BindCreditContract {
    interface BindCreditView extends BaseView {
        Context getContext();

        void onFailure(String msg);

        void lockMsgView();

        void releaseMsgView();

        void getCardList(CardListBean cardListBean);

        void getSms(BindCard bindCard);

        void authSafeDate(BindCard bindCard);

        void authSms(BindCard bindCard);

        void postCard(BindCard bindCard);

        void postPwd(BindCard bindCard);
    }
}
