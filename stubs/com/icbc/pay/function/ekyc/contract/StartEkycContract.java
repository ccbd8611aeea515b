/**
 * Stand-in for the bank e-pay SDK's StartEkycContract (not in the tree): the identity-check web
 * page and its presenter.
 */
package com.icbc.pay.function.ekyc.contract;

import android.content.Context;

import com.icbc.pay.common.base.BaseView;

public interface StartEkycContract {
    interface View extends BaseView {
        void showDialog(String title, String message);

        void finish(String code, String message);

        Context getContext();

        void reLoadUrl(String url);
    }

    interface Presenter {
    }
}
