/*
 * BaseLoader.Listener for SelectionCardPresenter: a success answer string, or a failure code and
 * message, goes with the listener and a fixed integer to native JniLib1693289771.cV.
 */
package com.icbc.pay.function.pay.presenter;

import com.fort.andJni.JniLib1693289771;
import com.icbc.pay.common.client.BaseLoader;

class SelectionCardPresenter$1 implements BaseLoader.Listener {
    SelectionCardPresenter this$0;

    SelectionCardPresenter$1(SelectionCardPresenter selectioncardpresenter) {
        JniLib1693289771.cV(this, selectioncardpresenter, 1780);
    }

    @Override
    public void onSuccess(String answer) {
        JniLib1693289771.cV(this, answer, 1779);
    }

    @Override
    public void onFailure(int code, String msg) {
        JniLib1693289771.cV(this, code, msg, 1778);
    }
}
