/*
 * Presenter for the agreement-details screen. The constructor binds the view and creates a private
 * WithHoldLoader. getDetails, recissionAgreement, start, stop and showError each pass their
 * arguments and an integer to JniLib1591928092.cV. The static access$000 and access$100 give other
 * classes in the package the private view and showError.
 */
package com.icbc.pay.function.withhold.presenter;

import com.bangcle.andJni.JniLib1591928092;
import com.icbc.pay.function.withhold.contract.AgreeDetailsContract;
import com.icbc.pay.function.withhold.loader.WithHoldLoader;

public class AgreeDetailsPresenter implements AgreeDetailsContract.Presenter {

    private AgreeDetailsContract.View mView;
    private WithHoldLoader mLoader;

    // Accessors used by the natively implemented listeners
    static AgreeDetailsContract.View access$000(AgreeDetailsPresenter presenter) {
        return presenter.mView;
    }

    static void access$100(AgreeDetailsPresenter presenter, String message) {
        presenter.showError(message);
    }

    /**
     * There is no setter, so the view given here stays bound for the presenter's whole life.
     */
    public AgreeDetailsPresenter(AgreeDetailsContract.View view) {
        mView = view;
        mLoader = new WithHoldLoader();
    }

    @Override
    public void start() {
        JniLib1591928092.cV(this, 3389);
    }

    @Override
    public void stop() {
        JniLib1591928092.cV(this, 3390);
    }

    @Override
    public void getDetails(String id) {
        JniLib1591928092.cV(this, id, 3387);
    }

    @Override
    public void recissionAgreement(String id) {
        JniLib1591928092.cV(this, id, 3388);
    }

    private void showError(String message) {
        JniLib1591928092.cV(this, message, 3391);
    }
}
