/**
 * Stand-in for the bank e-pay SDK's ConfirmPaymentContract (not in the tree): the payment
 * confirmation screen and its presenter.
 */
package com.icbc.pay.function.pay.contract;

import android.content.Context;

import com.icbc.pay.common.base.BaseView;
import com.icbc.pay.function.pay.bean.FirstResponseBean;
import com.icbc.pay.function.pay.bean.SendPasswordBean;

public interface ConfirmPaymentContract {
    interface View extends BaseView {
        void setMustUsePassword(boolean isMust);

        void attestationQuotaSuccess(SendPasswordBean bean);

        Context getContext();

        void setUpDataCards(FirstResponseBean bean);

        void showQuotaDialog(String message, String buttonText);

        void showError(String message, String code);
    }

    interface Presenter {
        void attestationQuota();
    }
}
