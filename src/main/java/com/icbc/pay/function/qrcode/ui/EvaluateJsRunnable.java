package com.icbc.pay.function.qrcode.ui;

import com.fort.andJni.JniLib1693289771;

/**
 * Runs one JavaScript command in the activity's WebView and discards the result.
 */
class EvaluateJsRunnable implements Runnable {
    ScanCodeWebActivity activity;
    String jsCommand;

    EvaluateJsRunnable(ScanCodeWebActivity context, String jsCommand) {
        JniLib1693289771.cV(this, context, jsCommand, 2068);
    }

    @Override
    public void run() {
        activity.getWebView().evaluateJavascript(jsCommand, null);
    }
}
