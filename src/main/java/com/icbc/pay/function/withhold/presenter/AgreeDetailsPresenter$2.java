/*
 * Second BaseLoader.Listener for AgreeDetailsPresenter, also keeping the owning presenter in
 * this$0. It differs from the first only in the integers that onFailure and onSuccess pass to
 * JniLib1591928092.cV along with their arguments.
 */
package com.icbc.pay.function.withhold.presenter;

import com.bangcle.andJni.JniLib1591928092;
import com.icbc.pay.common.client.BaseLoader;

class AgreeDetailsPresenter$2 implements BaseLoader.Listener {

    final AgreeDetailsPresenter this$0;

    AgreeDetailsPresenter$2(AgreeDetailsPresenter presenter) {
        this$0 = presenter;
    }

    @Override
    public void onFailure(int code, String response) {
        JniLib1591928092.cV(this, code, response, 3385);
    }

    @Override
    public void onSuccess(String response) {
        JniLib1591928092.cV(this, response, 3386);
    }
}
