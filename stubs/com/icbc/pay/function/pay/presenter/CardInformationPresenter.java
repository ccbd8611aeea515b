/**
 * Stand-in for the bank e-pay SDK's CardInformationPresenter (not in the tree; plain stand-in):
 * it talks to the bank, which cannot be reached here, so every request is answered with a
 * failure.
 */
package com.icbc.pay.function.pay.presenter;

import com.icbc.pay.common.client.BaseLoader;
import com.icbc.pay.common.manager.PromptManager;
import com.icbc.pay.function.pay.contract.CardInformationContract;

public class CardInformationPresenter implements CardInformationContract.Presenter {

    private final CardInformationContract.View view;

    public CardInformationPresenter(CardInformationContract.View view) {
        this.view = view;
    }

    @Override
    public void sendCardInformation(String code, String random, String length, String yymm) {
        PromptManager.getInstance().dismissProgressDialogAll();
        view.showErrorDialog(BaseLoader.NO_SERVICE_MSG);
    }
}
