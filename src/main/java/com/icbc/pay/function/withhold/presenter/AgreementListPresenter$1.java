/*
 * Callback for one page request made by the agreement list presenter. It keeps the presenter and
 * the requested page number. On success the raw result string, and on failure the code and
 * message, are each handed to JniLib1693289771.cV.
 */
package com.icbc.pay.function.withhold.presenter;

import com.fort.andJni.JniLib1693289771;
import com.icbc.pay.common.client.BaseLoader;

class AgreementListPresenter$1 implements BaseLoader.Listener {

    AgreementListPresenter this$0;
    int val$page;

    @Override
    public void onSuccess(String result) {
        JniLib1693289771.cV(this, result, 2393);
    }

    @Override
    public void onFailure(int code, String msg) {
        JniLib1693289771.cV(this, code, msg, 2392);
    }

    AgreementListPresenter$1(AgreementListPresenter presenter, int page) {
        JniLib1693289771.cV(this, presenter, page, 2394);
    }
}
