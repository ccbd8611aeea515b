/**
 * Stand-in for the bank e-pay SDK's PasswordAttestationPresenter (not in the tree; plain stand-
 * in): it talks to the bank, which cannot be reached here, so every request is answered with a
 * failure.
 */
package com.icbc.pay.function.pay.presenter;

import com.icbc.pay.function.pay.contract.PasswordAttestationContract;

public class PasswordAttestationPresenter extends BasePasswordPresenter {

    public PasswordAttestationPresenter(PasswordAttestationContract.View view) {
        setView(view);
    }
}
