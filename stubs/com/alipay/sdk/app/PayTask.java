/**
 * Stand-in for the Alipay SDK's PayTask (not served; plain stand-in): there is no Alipay app or
 * service here, so every payment answers failed (resultStatus 4000) without sending anything.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={4000};memo={};result={}";
    }
}
