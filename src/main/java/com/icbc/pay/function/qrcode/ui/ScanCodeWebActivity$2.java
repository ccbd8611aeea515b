/*
 * Runnable that runs a stored JavaScript string in the owning activity's mWebView, choosing the
 * call by Android version.
 */
package com.icbc.pay.function.qrcode.ui;

import android.os.Build;

import com.fort.andJni.JniLib1693289771;

class ScanCodeWebActivity$2 implements Runnable {

	ScanCodeWebActivity this$0;
	String val$jsCommond;

	ScanCodeWebActivity$2(ScanCodeWebActivity activity, String jsCommand) {
		JniLib1693289771.cV(this, activity, jsCommand, 2068);
	}

	@Override
	public void run() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// evaluateJavascript exists from KitKat (API 19); the null callback discards the
			// script's result.
			this$0.mWebView.evaluateJavascript(val$jsCommond, null);
		} else {
			this$0.mWebView.loadUrl(val$jsCommond);
		}
	}

}
