/**
 * Part of the MPay open SDK that the tree lacks: the app's callbacks of OpenSdk, one for each way
 * of paying (MPay, Alipay, WeChat through WeChatPayResultReceiver) and one for the order request
 * itself (OpenSDKInterfaces: network errors, refused orders, an unknown pay channel).
 */
package com.pelsaro.pay.sdk.interfaces;

import com.pelsaro.pay.sdk.base.PayResult;

public interface OpenSdkInterfaces {

    void MPayInterfaces(PayResult payResult);

    void AliPayInterfaces(PayResult payResult);

    void WeChatPayInterfaces(PayResult payResult);

    void OpenSDKInterfaces(PayResult payResult);
}
