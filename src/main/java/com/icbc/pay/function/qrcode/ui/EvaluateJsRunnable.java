/*
 * Wraps a JavaScript string as a Runnable that runs it with evaluateJavascript and drops the
 * result. One constructor targets the scan-code activity's WebView; the other builds a nested
 * OnPaymentCode runnable for the payment-code activity.
 */
package com.icbc.pay.function.qrcode.ui;

import com.fort.andJni.JniLib1693289771;

class EvaluateJsRunnable implements Runnable {
    ScanCodeWebActivity activity;
    String jsCommand;
    private Runnable onPaymentCode;

    EvaluateJsRunnable(ScanCodeWebActivity context, String jsCommand) {
        JniLib1693289771.cV(this, context, jsCommand, 2068);
    }

    EvaluateJsRunnable(ShowPaymentCodeActivity a, String jsCommond) {
        onPaymentCode = new OnPaymentCode(a, jsCommond);
    }

    @Override
    public void run() {
        // The payment-code constructor sets this field, so a non-null value sends the script to
        // that activity's WebView instead.
        if (onPaymentCode != null) {
            onPaymentCode.run();
            return;
        }
        activity.getWebView().evaluateJavascript(jsCommand, null);
    }

    static class OnPaymentCode implements Runnable {
        ShowPaymentCodeActivity activity;
        String jsCommond;

        @Override
        public void run() {
            activity.mWebView.evaluateJavascript(jsCommond, null);
        }

        OnPaymentCode(ShowPaymentCodeActivity a, String jsCommond) {
            activity = a;
            this.jsCommond = jsCommond;
        }
    }
}
