package com.icbc.pay.function.qrcode.ui;

/**
 * Runs jsCommond in the activity's WebView and ignores the result, since the callback is null.
 */
class EvaluateJsRunnable implements Runnable {
  ShowPaymentCodeActivity activity;
  String jsCommond;

  @Override
  public void run() {
    activity.mWebView.evaluateJavascript(jsCommond, null);
  }

  EvaluateJsRunnable(ShowPaymentCodeActivity a, String jsCommond) {
    activity = a;
    this.jsCommond = jsCommond;
  }
}
