/**
 * Stand-in for the bank e-pay SDK's SelectionCardContract (not in the tree): choosing the card to
 * pay with.
 */
package com.icbc.pay.function.pay.contract;

import com.icbc.pay.common.base.BasePresenter;

public interface SelectionCardContract {
    interface View {
    }

    interface Presenter extends BasePresenter {
        void upDataCards();
    }
}
