/**
 * Stand-in for the bank e-pay SDK's DirectConnectionCardContract (not in the tree): binding a
 * direct-link card with an SMS code.
 */
package com.icbc.pay.function.auto.contract;

import android.content.Context;

import com.icbc.pay.common.base.BaseView;
import com.icbc.pay.function.auto.entity.bind.BindCard;

public interface DirectConnectionCardContract {
    interface View extends BaseView {
        BindCard getBindCardBean();

        void showErrorDialog(String msg);

        void bindSuccess(BindCard bindCard);

        Context getContext();

        void getSms(int type, BindCard bindCard);

        void lockMsgView();

        void releaseMsgView();
    }

    interface Presenter {
        void getCardBindGetSms(BindCard bindCard);

        void cardBindDrctLink(BindCard bindCard, String code);
    }
}
