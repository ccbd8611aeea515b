/**
 * Stand-in for the bank e-pay SDK's AutoContract (not in the tree): the identity-check screen and
 * its presenter.
 */
package com.icbc.pay.function.auto.contract;

import android.content.Context;

import com.icbc.pay.common.base.BaseView;
import com.icbc.pay.function.auto.entity.Authassets;

public interface AutoContract {
    interface View extends BaseView {
        Context getContext();

        void onFailure(String msg);

        void onGetData(Authassets data);

        void onGetType(Authassets types);
    }
}
