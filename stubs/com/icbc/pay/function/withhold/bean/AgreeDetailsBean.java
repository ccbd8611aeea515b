/**
 * Stand-in for the bank e-pay SDK's AgreeDetailsBean (not in the tree): one withholding
 * agreement's details.
 */
package com.icbc.pay.function.withhold.bean;

import com.icbc.pay.common.base.Entity;

public class AgreeDetailsBean extends Entity {

    private String agreementTitle;
    private String openDate;
    private String limitCur;
    private String sfAmtLimit;
    private String dfAmtLimit;

    public String getAgreementTitle() {
        return agreementTitle;
    }

    public String getOpenDate() {
        return openDate;
    }

    public String getLimitCur() {
        return limitCur;
    }

    public String getSfAmtLimit() {
        return sfAmtLimit;
    }

    public String getDfAmtLimit() {
        return dfAmtLimit;
    }
}
