/**
 * Stand-in for the bank e-pay SDK's StartEkycPresenter, which starts the Zoloz identity check
 * (not in the tree; plain stand-in): the check cannot run here; Java only creates it.
 */
package com.icbc.pay.function.ekyc.presenter;

import com.icbc.pay.function.ekyc.contract.StartEkycContract;

public class StartEkycPresenter implements StartEkycContract.Presenter {

    private final StartEkycContract.View view;

    public StartEkycPresenter(StartEkycContract.View view) {
        this.view = view;
    }
}
