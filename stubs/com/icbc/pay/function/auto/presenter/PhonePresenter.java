/**
 * Stand-in for the bank e-pay SDK's PhonePresenter (not in the tree; plain stand-in): it talks to
 * the bank, which cannot be reached here, so every request is answered with a failure.
 */
package com.icbc.pay.function.auto.presenter;

import com.icbc.pay.common.client.BaseLoader;
import com.icbc.pay.function.auto.contract.PhoneContract;

public class PhonePresenter {

    private final PhoneContract.PhView view;

    public PhonePresenter(PhoneContract.PhView view) {
        this.view = view;
    }

    public void getAgreeProvision(String type, String flag) {
        view.onFailure(BaseLoader.NO_SERVICE_MSG);
    }
}
