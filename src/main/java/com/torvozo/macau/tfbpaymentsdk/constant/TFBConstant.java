/*
 * Package name and intent action strings used to reach the payment app, with a debug and a release
 * action each for payments and for contracts; TFBPay reads the package name and the payment
 * actions.
 */
package com.torvozo.macau.tfbpaymentsdk.constant;

public class TFBConstant {

    public static String TFB_PKG_NAME = "com.yitong.taifung.mbank.android";

    /**
     * 支付操作ACTION
     */
    public static String DEBUG_TFB_PAY_ACTION = "com.torvozo.macau.pay.debug";
    public static String RELEASE_TFB_PAY_ACTION = "com.torvozo.macau.pay";

    /**
     * 合同操作ACTION
     */
    public static String DEBUG_TFB_PAY_CONTRACT_ACTION = "com.torvozo.macau.pay.contract.debug";
    public static String RELEASE_TFB_PAY_CONTRACT_ACTION = "com.torvozo.macau.pay.contract";

}
