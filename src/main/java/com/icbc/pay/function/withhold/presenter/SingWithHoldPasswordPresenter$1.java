/*
 * BaseLoader.Listener for a SingWithHoldPasswordPresenter request that keeps the owning presenter
 * in this$0. onFailure passes its code and response, and onSuccess its response, to
 * JniLib1591928092.cV with distinct integers.
 */
package com.icbc.pay.function.withhold.presenter;

import com.bangcle.andJni.JniLib1591928092;
import com.icbc.pay.common.client.BaseLoader;

class SingWithHoldPasswordPresenter$1 implements BaseLoader.Listener {

    final SingWithHoldPasswordPresenter this$0;

    SingWithHoldPasswordPresenter$1(SingWithHoldPasswordPresenter presenter) {
        this$0 = presenter;
    }

    @Override
    public void onFailure(int code, String response) {
        JniLib1591928092.cV(this, code, response, 3397);
    }

    @Override
    public void onSuccess(String response) {
        JniLib1591928092.cV(this, response, 3398);
    }
}
