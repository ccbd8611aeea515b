/*
 * Declares the presenter and view pair for agreement details: the presenter fetches details or
 * rescinds an agreement by id, and the view gets an AgreeDetailsBean for either outcome.
 */
package com.icbc.pay.function.withhold.contract;

import com.icbc.pay.common.base.BasePresenter;
import com.icbc.pay.common.base.BaseView;
import com.icbc.pay.function.withhold.bean.AgreeDetailsBean;

public interface AgreeDetailsContract {
    interface Presenter extends BasePresenter {
        void getDetails(String id);
        void recissionAgreement(String id);
    }

    interface View extends BaseView {
        void setDetails(AgreeDetailsBean bean);
        void recissionAgreementSucceed(AgreeDetailsBean bean);

    }
}
