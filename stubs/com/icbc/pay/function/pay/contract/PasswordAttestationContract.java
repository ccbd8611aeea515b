/**
 * Stand-in for the bank e-pay SDK's PasswordAttestationContract (not in the tree): the payment
 * password windows and their presenters.
 */
package com.icbc.pay.function.pay.contract;

import android.content.Context;

import com.icbc.pay.common.base.BasePresenter;
import com.icbc.pay.common.base.BaseView;

/**
 * Declares a payment-password view and a presenter that is handed that view through setView.
 */
public interface PasswordAttestationContract {
    interface View extends BaseView {
        String getProtseno();

        void clearPwd();

        Context getContext();

        String getDefaultPayment();

        boolean isDirectLinkFlg();

        void jumpCardInformation();

        void jumpSmsInformation(Object result, String flag);

        void paySuccess(Object result);

        void showPasswordQuotaDialog();

        void showQuotaDialog(String message, String buttonText);
    }

    interface Presenter extends BasePresenter {
        void setView(View view);

        int getFlag();

        void pwdFinished(String password);

        void authTypeChangeClick();

        void bioAuthSuccess();

        void attestationPassword(String password, String code, String orderInfo);
    }
}
