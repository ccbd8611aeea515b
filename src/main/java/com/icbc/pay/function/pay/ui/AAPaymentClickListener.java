/*
 * Handles taps on the AA payment image of the trade success screen.
 * TradeSuccessActivity.showAAPaymentBtn builds it with an InfoAAConfig made from the payment
 * result and attaches it to that image.
 */
package com.icbc.pay.function.pay.ui;

import android.view.View;

import com.fort.andJni.JniLib1693289771;
import com.icbc.pay.function.pay.bean.InfoAAConfig;

class AAPaymentClickListener implements View.OnClickListener {
    InfoAAConfig infoAAConfig;
    TradeSuccessActivity activity;

    AAPaymentClickListener(TradeSuccessActivity activity, InfoAAConfig infoAAConfig) {
        JniLib1693289771.cV(this, activity, infoAAConfig, 1877);
    }

    @Override
    public void onClick(View v) {
        JniLib1693289771.cV(this, v, 1876);
    }
}
