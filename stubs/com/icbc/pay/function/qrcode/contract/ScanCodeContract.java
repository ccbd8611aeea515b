/**
 * Stand-in for the bank e-pay SDK's ScanCodeContract (not in the tree): the scan screen and its
 * presenter.
 */
package com.icbc.pay.function.qrcode.contract;

import android.app.Activity;

import com.icbc.pay.common.base.BaseView;

public interface ScanCodeContract {
    interface View extends BaseView {
        void finishActivity(String data);

        Activity getActivity();

        void loadIngEnd(boolean isClose);
    }

    interface Presenter {
        void setUserData(String data);

        void checkQrCodeValid(String content);
    }
}
