/*
 * Presenter for the agreement list screen. It keeps a loader and the view it was built with.
 * getData takes a page number, while start and stop bracket the presenter's use. Every body, the
 * constructor included, is handed to JniLib1693289771.cV.
 */
package com.icbc.pay.function.withhold.presenter;

import com.fort.andJni.JniLib1693289771;
import com.icbc.pay.function.withhold.contract.AgreementListContract;
import com.icbc.pay.function.withhold.loader.WithHoldLoader;

public class AgreementListPresenter implements AgreementListContract.Presenter {

    private WithHoldLoader mLoader;
    private AgreementListContract.View mView;

    /**
     * Static accessor that lets the nested callback class read the private view field.
     */
    static AgreementListContract.View access$000(AgreementListPresenter presenter) {
        return presenter.mView;
    }

    public AgreementListPresenter(AgreementListContract.View view) {
        JniLib1693289771.cV(this, view, 2398);
    }

    @Override
    public void getData(int page) {
        JniLib1693289771.cV(this, page, 2395);
    }

    @Override
    public void start() {
        JniLib1693289771.cV(this, 2396);
    }

    @Override
    public void stop() {
        JniLib1693289771.cV(this, 2397);
    }
}
