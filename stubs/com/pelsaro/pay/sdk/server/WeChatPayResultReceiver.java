/**
 * Part of the MPay open SDK that the tree lacks: receives WeChat's pay answer, which the app's
 * WeChat entry screen broadcasts under ConstantBase.Action_WechatPayResp with the extras
 * ConstantBase.WechatPayResp_code (WeChat's errCode: 0 paid, -1 failed, -2 cancelled) and
 * WechatPayResp_errstr, hands it to the app's callback and unregisters itself.
 */
package com.pelsaro.pay.sdk.server;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelsaro.pay.sdk.base.ConstantBase;
import com.pelsaro.pay.sdk.base.PayResult;
import com.pelsaro.pay.sdk.interfaces.MacauPaySdkInterfaces;
import com.pelsaro.pay.sdk.interfaces.OpenSdkInterfaces;

public class WeChatPayResultReceiver extends BroadcastReceiver {

    private final Activity activity;
    private MacauPaySdkInterfaces macauPayInterfaces;
    private OpenSdkInterfaces openSdkInterfaces;

    public WeChatPayResultReceiver(Activity activity, MacauPaySdkInterfaces interfaces) {
        this.activity = activity;
        this.macauPayInterfaces = interfaces;
    }

    public WeChatPayResultReceiver(Activity activity, OpenSdkInterfaces interfaces) {
        this.activity = activity;
        this.openSdkInterfaces = interfaces;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PayResult payResult = new PayResult();
        payResult.setResultStatus(String.valueOf(intent.getIntExtra(ConstantBase.WechatPayResp_code, -1)));
        payResult.setResult(intent.getStringExtra(ConstantBase.WechatPayResp_errstr));
        activity.unregisterReceiver(this);
        if (macauPayInterfaces != null) {
            macauPayInterfaces.WeChatPayInterfaces(payResult);
        } else {
            openSdkInterfaces.WeChatPayInterfaces(payResult);
        }
    }
}
