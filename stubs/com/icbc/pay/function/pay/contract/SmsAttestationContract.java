/**
 * Stand-in for the bank e-pay SDK's SmsAttestationContract (not in the tree): the SMS check of a
 * payment and its presenters.
 */
package com.icbc.pay.function.pay.contract;

import android.content.Context;

import com.icbc.pay.common.base.BaseView;

import java.io.Serializable;

public interface SmsAttestationContract {
    interface View extends BaseView {
        void attestationSuccess(Object bean);

        void releaseMsgView();

        void lockMsgView();

        boolean isDirectLinkFlg();

        void jumpCardInformation();

        Context getContext();

        void getYzSuccess(Object bean);

        void showQuotaDialog(String key, String message);
    }

    interface Presenter {
        void setBean(Serializable bean);

        void setView(View view);

        void getYzSms();
    }
}
