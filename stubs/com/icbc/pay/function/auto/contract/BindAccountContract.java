/**
 * Stand-in for the bank e-pay SDK's BindAccountContract (not in the tree): picking the account to
 * bind.
 */
package com.icbc.pay.function.auto.contract;

import com.icbc.pay.common.base.BaseView;
import com.icbc.pay.function.auto.entity.bind.BindCard;

public interface BindAccountContract {
    interface View extends BaseView {
        void getAccountDataSuccess(BindCard data);

        void showErrorDialog(String error);
    }
}
