/**
 * Stand-in for the bank e-pay SDK's SMSAttestationPresenter (not in the tree; plain stand-in): it
 * talks to the bank, which cannot be reached here, so every request is answered with a failure.
 */
package com.icbc.pay.function.pay.presenter;

import com.icbc.pay.common.client.BaseLoader;
import com.icbc.pay.common.manager.PromptManager;
import com.icbc.pay.function.pay.contract.SmsAttestationContract;

import java.io.Serializable;
import com.icbc.pay.function.pay.bean.ILoyalty;

public class SMSAttestationPresenter implements SmsAttestationContract.Presenter {

    protected SmsAttestationContract.View view;
    protected Serializable bean;

    @Override
    public void setBean(Serializable bean) {
        this.bean = bean;
    }

    @Override
    public void setView(SmsAttestationContract.View view) {
        this.view = view;
    }

    @Override
    public void getYzSms() {
        if (view != null) {
            PromptManager.getInstance().dismissProgressDialog(view.getContext());
            view.releaseMsgView();
            view.showToast(BaseLoader.NO_SERVICE_MSG);
        }
    }

    private ILoyalty iLoyalty;

    public void setILoyalty(ILoyalty iLoyalty) {
        this.iLoyalty = iLoyalty;
    }
}
