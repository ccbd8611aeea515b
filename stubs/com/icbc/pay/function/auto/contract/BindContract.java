/**
 * Stand-in for the bank e-pay SDK's BindContract (not in the tree): the screens of card binding
 * and what their presenter reports back.
 */
package com.icbc.pay.function.auto.contract;

import android.content.Context;

import com.icbc.pay.common.base.BaseView;
import com.icbc.pay.function.auto.entity.bind.BindCard;
import com.icbc.pay.function.auto.entity.bind.CardListBean;

public interface BindContract {
    interface BindView extends BaseView {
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
