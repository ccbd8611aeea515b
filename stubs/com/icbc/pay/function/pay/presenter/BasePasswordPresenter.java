/**
 * Stand-in for the bank e-pay SDK's BasePasswordPresenter (not in the tree; plain stand-in): what
 * the payment password presenters share. The password goes to the bank, which cannot be reached
 * here: a finished password is answered with a failure.
 */
package com.icbc.pay.function.pay.presenter;

import com.icbc.pay.common.client.BaseLoader;
import com.icbc.pay.function.pay.contract.PasswordAttestationContract;

public abstract class BasePasswordPresenter implements PasswordAttestationContract.Presenter {

    protected PasswordAttestationContract.View view;

    @Override
    public void setView(PasswordAttestationContract.View view) {
        this.view = view;
    }

    @Override
    public int getFlag() {
        return 0;
    }

    @Override
    public void pwdFinished(String password) {
        showError(BaseLoader.NO_SERVICE_MSG);
    }

    @Override
    public void authTypeChangeClick() {
    }

    @Override
    public void bioAuthSuccess() {
    }

    @Override
    public void attestationPassword(String password, String code, String orderInfo) {
        showError(BaseLoader.NO_SERVICE_MSG);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    /** Whether the bank's answer code is one of the codes that keep the window open; none is known here. */
    protected boolean contain(String code) {
        return false;
    }

    protected void showError(String msg) {
        if (view != null) {
            view.clearPwd();
            view.showToast(msg);
        }
    }
}
