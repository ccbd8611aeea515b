/*
 * Request for a contract-signing launch, holding the pre-contract ID and signature that
 * TFBPay.sendContract copies into its JSON payload once checkArgs accepts them.
 */
package com.torvozo.macau.tfbpaymentsdk.model;

import android.text.TextUtils;

import com.torvozo.macau.tfbpaymentsdk.util.LogUtil;

public class ContractReq extends BaseVo {


    public String preContractId;//合同ID


    public String sign;//签名字符串


    /**
     * Fails on the first missing field, preContractId before sign, logging which one; null and ""
     * both count as empty, while a string of spaces passes.
     */
    public boolean checkArgs() {
        if (TextUtils.isEmpty(preContractId)) {
            LogUtil.e("checkArgs fail, invalid preContractId");
            return false;
        }
        if (TextUtils.isEmpty(sign)) {
            LogUtil.e("checkArgs fail, invalid sign");
            return false;
        }
        return true;
    }

    public String getPreContractId() {
        return preContractId;
    }

    public String getSign() {
        return sign;
    }

    public void setPreContractId(String preContractId) {
        this.preContractId = preContractId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        return "ContractReq{" +
                "preContractId='" + preContractId + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
