/**
 * Stand-in for the bank e-pay SDK's BioPaymentCodePresenter, biometric payment at the payment
 * code (not in the tree; plain stand-in): no FIDO authenticator is reachable here, so a biometric
 * check never succeeds and a payment result is not passed on.
 */
package com.icbc.pay.function.bio;

import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.function.pay.contract.PasswordAttestationContract;

public class BioPaymentCodePresenter {

    private final PasswordAttestationContract.Presenter presenter;

    public BioPaymentCodePresenter(PasswordAttestationContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void startAuth(BioAuthSuccess onSuccess, BaseActivity activity) {
    }

    public void paySuccess(Object result, BaseActivity activity) {
    }

    public interface BioAuthSuccess {
        void paySuccess();
    }
}
