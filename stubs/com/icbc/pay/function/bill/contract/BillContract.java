/**
 * Stand-in for the bank e-pay SDK's BillContract (not in the tree): the bill list and its
 * presenter.
 */
package com.icbc.pay.function.bill.contract;

import android.content.Context;

import com.icbc.pay.common.base.BaseView;
import com.icbc.pay.function.bill.bean.BillBean;
import com.icbc.pay.function.bill.bean.BillDetailBean;

public interface BillContract {
    interface View extends BaseView {
        void setPayDetail(BillBean bean);

        void setBillDetail(BillDetailBean detail, BillBean bean);

        void noBill();

        void noBillDetail();

        Context getContext();

        void loadingOver(int size);
    }

    interface Presenter {
        void getPayDetail(String queType, String lastTime);
    }
}
