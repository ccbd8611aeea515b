/**
 * Stand-in for the bank e-pay SDK's BindCreditPresenter (not in the tree; plain stand-in): it
 * talks to the bank, which cannot be reached here, so every request is answered with a failure.
 */
package com.icbc.pay.function.auto.presenter;

import com.icbc.pay.common.client.BaseLoader;
import com.icbc.pay.function.auto.contract.BindCreditContract;

public class BindCreditPresenter {

    private final BindCreditContract.BindCreditView view;

    public BindCreditPresenter(BindCreditContract.BindCreditView view) {
        this.view = view;
    }

    public void getSms(String[] params) {
        view.onFailure(BaseLoader.NO_SERVICE_MSG);
    }
}
