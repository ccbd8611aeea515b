/**
 * Stand-in for the bank e-pay SDK's PhoneContract (not in the tree): the phone and SMS step of
 * the identity check.
 */
package com.icbc.pay.function.auto.contract;

import android.content.Context;

import com.icbc.pay.common.base.BaseView;
import com.icbc.pay.function.auto.entity.Authassets;
import com.icbc.pay.function.auto.entity.AutoPhoneAgreement;

public interface PhoneContract {
    interface PhView extends BaseView {
        Context getContext();

        void onFailure(String msg);

        void authSms(Authassets authassets);

        void getSms(Authassets authassets);

        void lockMsgView();

        void releaseMsgView();

        void getAgreeProvision(AutoPhoneAgreement agreement);
    }
}
