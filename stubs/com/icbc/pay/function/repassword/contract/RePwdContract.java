/**
 * Stand-in for the bank e-pay SDK's RePwdContract (not in the tree): the payment-management and
 * reset-password screens and what their presenter reports back.
 */
package com.icbc.pay.function.repassword.contract;

import android.content.Context;

import com.icbc.pay.common.base.BaseView;
import com.icbc.pay.function.repassword.entity.RePassBean;

public interface RePwdContract {
    interface rePwdview extends BaseView {
        Context getContext();

        void authInputCard(RePassBean bean);

        void getSms(RePassBean bean);

        void onAuthSms(RePassBean bean);

        void onFirstRequest(RePassBean bean);

        void onGetHelp(RePassBean bean);

        void onRePostpwd(RePassBean bean);

        void lockMsgView();

        void releaseMsgView();
    }

    interface BioView {
        void updateBioSwitchStatus(boolean isOpen);

        void getBioSwitchStatus(String uId, String cuId);
    }
}
