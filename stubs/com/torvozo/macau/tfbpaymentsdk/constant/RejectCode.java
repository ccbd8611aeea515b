/**
 * Part of the vendored TFB pay SDK that the tree lacks: the codes TFBPay reports through
 * ISendPayCallBack (values as the app's messages read them).
 */
package com.torvozo.macau.tfbpaymentsdk.constant;

public class RejectCode {

    /** The request was handed to the wallet app. */
    public static final int SUCCESS = 0;
    /** TFBPay.init was not called, or with no app id. */
    public static final int ERROR_NO_INIT = -1;
    /** The wallet app could not be started (too old to know the action). */
    public static final int ERROR_VERSION_LOW = -2;
    /** The wallet app is not installed. */
    public static final int ERROR_NO_INSTALLATION = -3;
    /** The request lacks a required field. */
    public static final int ERROR_ORDER_PARAMETER = -4;
}
