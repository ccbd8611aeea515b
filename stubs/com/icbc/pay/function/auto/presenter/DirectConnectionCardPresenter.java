/**
 * Stand-in for the bank e-pay SDK's DirectConnectionCardPresenter (not in the tree; plain stand-
 * in): it talks to the bank, which cannot be reached here, so every request is answered with a
 * failure.
 */
package com.icbc.pay.function.auto.presenter;

import com.icbc.pay.common.client.BaseLoader;
import com.icbc.pay.function.auto.contract.DirectConnectionCardContract;
import com.icbc.pay.function.auto.entity.bind.BindCard;

public class DirectConnectionCardPresenter implements DirectConnectionCardContract.Presenter {

    private final DirectConnectionCardContract.View view;

    public DirectConnectionCardPresenter(DirectConnectionCardContract.View view) {
        this.view = view;
    }

    @Override
    public void getCardBindGetSms(BindCard bindCard) {
        view.showErrorDialog(BaseLoader.NO_SERVICE_MSG);
    }

    @Override
    public void cardBindDrctLink(BindCard bindCard, String code) {
        view.showErrorDialog(BaseLoader.NO_SERVICE_MSG);
    }
}
