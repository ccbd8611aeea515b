/**
 * Part of the vendored TFB pay SDK that the tree lacks: the result of a payment as the wallet app
 * returns it, shaped like its sibling ContractResp.
 */
package com.torvozo.macau.tfbpaymentsdk.model;

public class PayResp extends BaseVo {

    public String prepayId;//预支付ID
    public int errorCode;//错误码

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
