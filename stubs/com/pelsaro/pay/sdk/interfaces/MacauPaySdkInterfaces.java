/**
 * Part of the MPay open SDK that the tree lacks: the app's callbacks of the old MacauPaySdk, one
 * for each way of paying (MPay, Alipay; WeChat's through WeChatPayResultReceiver).
 */
package com.pelsaro.pay.sdk.interfaces;

import com.pelsaro.pay.sdk.base.PayResult;

public interface MacauPaySdkInterfaces {

    void MPayInterfaces(PayResult payResult);

    void APayInterfaces(PayResult payResult);

    void WeChatPayInterfaces(PayResult payResult);
}
