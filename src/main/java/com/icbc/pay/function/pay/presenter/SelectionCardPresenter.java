/*
 * Presenter for the card-selection view that holds a PayLoader and the view. Construction, start,
 * stop and upDataCards each run natively through JniLib1693289771.cV with a fixed integer. Loader
 * results come back through SelectionCardPresenter$1, which reaches the view through access$000.
 */
package com.icbc.pay.function.pay.presenter;

import com.fort.andJni.JniLib1693289771;
import com.icbc.pay.function.pay.contract.SelectionCardContract;
import com.icbc.pay.function.pay.loader.PayLoader;

public class SelectionCardPresenter implements SelectionCardContract.Presenter {

    private PayLoader mLoader;

    private SelectionCardContract.View mView;

    // Accessor used by the loader listener class
    static SelectionCardContract.View access$000(SelectionCardPresenter presenter) {
        return presenter.mView;
    }

    public SelectionCardPresenter(SelectionCardContract.View view) {
        JniLib1693289771.cV(this, view, 1784);
    }

    @Override
    public void start() {
        JniLib1693289771.cV(this, 1781);
    }

    @Override
    public void stop() {
        JniLib1693289771.cV(this, 1782);
    }

    @Override
    public void upDataCards() {
        JniLib1693289771.cV(this, 1783);
    }
}
