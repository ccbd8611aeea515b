/*
 * Declares the presenter and view pair for a password-status check: the view learns of success, or
 * of failure along with a response code.
 */
package com.icbc.pay.function.withhold.contract;

import com.icbc.pay.common.base.BasePresenter;
import com.icbc.pay.common.base.BaseView;

public interface SingWithHoldContract {
    interface Presenter extends BasePresenter {
        void attestationPasswordStatus();
    }

    interface View extends BaseView {
        void attestationSuccess();
        void attestationError(String ResponseCode);
    }
}
