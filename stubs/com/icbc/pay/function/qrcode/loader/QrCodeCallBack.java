/**
 * Stand-in for the bank e-pay SDK's QrCodeCallBack (not in the tree): the result codes of the
 * payment-code requests.
 */
package com.icbc.pay.function.qrcode.loader;

public interface QrCodeCallBack {
    int VERIFYSIGN = 0;
    int GET_CARD_CODE = 1;
    int DRAW_SUCCESS = 2;
    int GET_CARD_CODE_SUCCESS = 3;
    int SUPPORT_PAY_TYPE = 4;
    int NET_ERROR = 5;
    int ACCESS_ERROR = 6;
    int GET_DATA_FAULT = 7;
    int NO_USER = 8;
    int CODE_FAILURE = 9;
    int ACCESS_AUTO_PAY = 10;
}
