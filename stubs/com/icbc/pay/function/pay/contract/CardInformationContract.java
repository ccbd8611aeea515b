/**
 * Stand-in for the bank e-pay SDK's CardInformationContract (not in the tree): the credit card
 * details screen of a payment and its presenter.
 */
package com.icbc.pay.function.pay.contract;

import com.icbc.pay.common.base.BaseView;
import com.icbc.pay.function.pay.bean.SendPasswordBean;

public interface CardInformationContract {
    interface View extends BaseView {
        void paySuccess(SendPasswordBean bean);

        void showErrorDialog(String msg);
    }

    interface Presenter {
        void sendCardInformation(String code, String random, String length, String yymm);
    }
}
