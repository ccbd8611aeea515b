/**
 * Stand-in for the bank e-pay SDK's QrSMSAttestationPresenter, the SMS check of a payment-code
 * payment (not in the tree; plain stand-in): it talks to the bank, which cannot be reached here,
 * so every request is answered with a failure.
 */
package com.icbc.pay.function.qrcode.presenter;

import com.icbc.pay.common.client.BaseLoader;
import com.icbc.pay.common.manager.PromptManager;
import com.icbc.pay.function.pay.contract.SmsAttestationContract;

import java.io.Serializable;

public class QrSMSAttestationPresenter implements SmsAttestationContract.Presenter {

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

    /** The bank's serial number of the order; no order exists here. */
    public String getOrderSerialno() {
        return null;
    }
}
