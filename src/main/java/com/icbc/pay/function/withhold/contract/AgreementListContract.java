/*
 * Declares the presenter and view pair for the paged agreement list: getData takes a page number,
 * and the view gets either an AgreementListBean or a noList call.
 */
package com.icbc.pay.function.withhold.contract;

import com.icbc.pay.common.base.BasePresenter;
import com.icbc.pay.common.base.BaseView;
import com.icbc.pay.function.withhold.bean.AgreementListBean;

public interface AgreementListContract {
    interface Presenter extends BasePresenter {
        void getData(int page);
    }

    interface View extends BaseView {
        void setList(AgreementListBean bean);
        void noList();

    }
}
