/*
 * Runs a stored JavaScript string in a CommonWebActivity's public mWebView and ignores the result,
 * since no result callback is passed.
 */
package com.icbc.pay.common.ui;

import com.fort.andJni.JniLib1693289771;

class EvaluateJsRunnable implements Runnable {
    CommonWebActivity activity;
    String jsCommand;

    @Override
    public void run() {
        this.activity.mWebView.evaluateJavascript(this.jsCommand, null);
    }

    // 字段由本地代码赋值
    EvaluateJsRunnable(CommonWebActivity activity, String jsCommand) {
        JniLib1693289771.cV(this, activity, jsCommand, 158);
    }
}
