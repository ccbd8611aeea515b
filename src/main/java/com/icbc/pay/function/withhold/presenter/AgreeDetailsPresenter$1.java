/*
 * BaseLoader.Listener for an AgreeDetailsPresenter request that keeps the owning presenter in
 * this$0. onFailure receives a code and a response and onSuccess a response; each passes them to
 * JniLib1591928092.cV with its own integer.
 */
package com.icbc.pay.function.withhold.presenter;

import com.bangcle.andJni.JniLib1591928092;
import com.icbc.pay.common.client.BaseLoader;

class AgreeDetailsPresenter$1 implements BaseLoader.Listener {

    final AgreeDetailsPresenter this$0;

    AgreeDetailsPresenter$1(AgreeDetailsPresenter presenter) {
        this$0 = presenter;
    }

    @Override
    public void onFailure(int code, String response) {
        JniLib1591928092.cV(this, code, response, 3383);
    }

    @Override
    public void onSuccess(String response) {
        JniLib1591928092.cV(this, response, 3384);
    }
}
