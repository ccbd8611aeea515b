/**
 * Stand-in for the bank e-pay SDK's BillDetailContract (not in the tree): one bill's page and its
 * presenter (whose calls are made by native code).
 */
package com.icbc.pay.function.bill.contract;

import android.content.Context;

import com.icbc.pay.common.base.BaseView;
import com.icbc.pay.function.bill.bean.BillBean;

public interface BillDetailContract {
    interface View extends BaseView {
        Context getContext();

        void noBillDetail();

        void setBillDetail(BillBean bean);

        void setBillRecordList(BillBean bean);

        void noBillRecordList();
    }

    interface Presenter {
    }
}
