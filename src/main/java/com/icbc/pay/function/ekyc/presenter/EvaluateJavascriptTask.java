/*
 * Runnable that runs the stored script in the presenter's mWebView through evaluateJavascript,
 * passing no callback, so the result is dropped.
 */
package com.icbc.pay.function.ekyc.presenter;

import com.fort.andJni.JniLib1693289771;

class EvaluateJavascriptTask implements Runnable {
    public void run() {presenter.mWebView.evaluateJavascript(script, null);}


    SafeEditPresenter presenter;
    String script;

    EvaluateJavascriptTask(SafeEditPresenter presenter, String script) {
        JniLib1693289771.cV(this, presenter, script, 1517);
    }
}
