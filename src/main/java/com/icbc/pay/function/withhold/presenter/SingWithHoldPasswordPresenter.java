/*
 * Password-check presenter for signing withholding, built on BasePasswordPresenter and reporting
 * to a PasswordAttestationContract.View. It owns a WithHoldLoader and keeps a LoginResponse in
 * mBean. attestationPassword, getFlag, start, stop and the private sendPwd go to
 * JniLib1591928092.cV with their arguments and an integer. Static access$ methods give other
 * classes in the package the view, let them read and write mBean, and let them call contain and
 * showError.
 */
package com.icbc.pay.function.withhold.presenter;

import com.bangcle.andJni.JniLib1591928092;
import com.icbc.pay.function.pay.contract.PasswordAttestationContract;
import com.icbc.pay.function.pay.presenter.BasePasswordPresenter;
import com.icbc.pay.function.withhold.bean.LoginResponse;
import com.icbc.pay.function.withhold.loader.WithHoldLoader;

public class SingWithHoldPasswordPresenter extends BasePasswordPresenter {

    private PasswordAttestationContract.View mView;
    private WithHoldLoader mLoader;

    private LoginResponse mBean;
    /**
     * Taken from the class's simple name, so it follows the class if it is renamed.
     */
    String TAG = SingWithHoldPasswordPresenter.class.getSimpleName();

    // Accessors used by the natively implemented listener
    static PasswordAttestationContract.View access$000(SingWithHoldPasswordPresenter presenter) {
        return presenter.mView;
    }

    static LoginResponse access$100(SingWithHoldPasswordPresenter presenter) {
        return presenter.mBean;
    }

    /**
     * Stores the bean and returns the same reference, so a caller can assign it and use it in one
     * expression.
     */
    static LoginResponse access$102(SingWithHoldPasswordPresenter presenter, LoginResponse bean) {
        presenter.mBean = bean;
        return bean;
    }

    static boolean access$200(SingWithHoldPasswordPresenter presenter, String code) {
        return presenter.contain(code);
    }

    static void access$300(SingWithHoldPasswordPresenter presenter, String message) {
        presenter.showError(message);
    }

    /**
     * access$300 through access$600 are identical: each calls showError with the given message.
     */
    static void access$400(SingWithHoldPasswordPresenter presenter, String message) {
        presenter.showError(message);
    }

    static void access$500(SingWithHoldPasswordPresenter presenter, String message) {
        presenter.showError(message);
    }

    static void access$600(SingWithHoldPasswordPresenter presenter, String message) {
        presenter.showError(message);
    }

    /**
     * This form leaves mView null, and access$000 returns null until setView supplies a view.
     */
    public SingWithHoldPasswordPresenter() {

        mLoader = new WithHoldLoader();
    }

    public SingWithHoldPasswordPresenter(PasswordAttestationContract.View view) {
        mView = view;
        mLoader = new WithHoldLoader();
    }

    @Override
    public void setView(PasswordAttestationContract.View view) {
        mView = view;
    }

    @Override
    public void attestationPassword(String password, String code, String orderInfo) {
        JniLib1591928092.cV(this, password, code, orderInfo, 3399);
    }

    @Override
    public int getFlag() {
        return JniLib1591928092.cI(this, 3400);
    }

    @Override
    public void start() {
        JniLib1591928092.cV(this, 3401);
    }

    @Override
    public void stop() {
        JniLib1591928092.cV(this, 3402);
    }

    private void sendPwd(String password, String code, String orderInfo) {
        JniLib1591928092.cV(this, password, code, orderInfo, 3403);
    }
}
