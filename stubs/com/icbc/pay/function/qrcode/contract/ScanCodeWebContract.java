/**
 * Stand-in for the bank e-pay SDK's ScanCodeWebContract (not in the tree): the scan-to-pay web
 * page and its presenter (called by native code).
 */
package com.icbc.pay.function.qrcode.contract;

import com.icbc.pay.common.base.BaseView;

public interface ScanCodeWebContract {
    interface View extends BaseView {
        void questInstUserNoSuccess(boolean isClick, String instUserNo);
    }

    interface Presenter {
    }
}
