/**
 * Part of the vendored TFB pay SDK that the tree lacks: told whether TFBPay could hand a request
 * to the wallet app (a RejectCode value).
 */
package com.torvozo.macau.tfbpaymentsdk.android;

public interface ISendPayCallBack {

    void onResult(int code);
}
