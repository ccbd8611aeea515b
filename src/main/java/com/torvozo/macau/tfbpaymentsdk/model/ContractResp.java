/*
 * Result of a contract-signing request, filled by TFBPay.getContractResult from the returning
 * Activity's intent extras with the pre-contract ID and error code.
 */
package com.torvozo.macau.tfbpaymentsdk.model;

public class ContractResp extends BaseVo {

    public static final long serialVersionUID = -2579386368620865600L;
    public String preContractId;//合同ID
    public int errorCode;//错误码
    /**
     * getContractResult never sets this, so it stays null there unless setErrorStr is called.
     */
    public String errorStr;//错误信息

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorStr() {
        return errorStr;
    }

    public String getPreContractId() {
        return preContractId;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorStr(String errorStr) {
        this.errorStr = errorStr;
    }

    public void setPreContractId(String preContractId) {
        this.preContractId = preContractId;
    }

    @Override
    public String toString() {
        return "ContractResp{" +
                "preContractId='" + preContractId + '\'' +
                ", errorCode=" + errorCode +
                ", errorStr='" + errorStr + '\'' +
                '}';
    }
}
