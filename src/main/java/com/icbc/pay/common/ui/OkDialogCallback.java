/*
 * Dialog callback that keeps the WebViewClient it was built with and passes itself, with the
 * number 177, to JniLib1693289771.cV when OK is tapped.
 */
package com.icbc.pay.common.ui;

import android.webkit.WebViewClient;

import com.fort.andJni.JniLib1693289771;
import com.icbc.pay.common.manager.PromptManager;

class OkDialogCallback extends PromptManager.SimpleDialogCallback {
    final WebViewClient outer;

    OkDialogCallback(WebViewClient client) {
        this.outer = client;
    }

    @Override
    public void onOkClick() {
        JniLib1693289771.cV(this, 177);
    }
}
