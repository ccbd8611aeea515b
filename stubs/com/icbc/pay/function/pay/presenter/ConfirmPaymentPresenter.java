/**
 * Stand-in for the bank e-pay SDK's ConfirmPaymentPresenter (not in the tree; plain stand-in): it
 * talks to the bank, which cannot be reached here, so every request is answered with a failure.
 */
package com.icbc.pay.function.pay.presenter;

import com.icbc.pay.common.client.BaseLoader;
import com.icbc.pay.function.pay.contract.ConfirmPaymentContract;

public class ConfirmPaymentPresenter implements ConfirmPaymentContract.Presenter {

    private final ConfirmPaymentContract.View view;

    public ConfirmPaymentPresenter(ConfirmPaymentContract.View view) {
        this.view = view;
    }

    @Override
    public void attestationQuota() {
        view.showError(BaseLoader.NO_SERVICE_MSG, String.valueOf(BaseLoader.NO_SERVICE));
    }
}
