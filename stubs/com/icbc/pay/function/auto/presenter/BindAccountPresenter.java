/**
 * Stand-in for the bank e-pay SDK's BindAccountPresenter (not in the tree; plain stand-in): it
 * talks to the bank, which cannot be reached here, so every request is answered with a failure.
 */
package com.icbc.pay.function.auto.presenter;

import com.icbc.pay.function.auto.contract.BindAccountContract;

public class BindAccountPresenter {

    private final BindAccountContract.View view;

    public BindAccountPresenter(BindAccountContract.View view) {
        this.view = view;
    }
}
