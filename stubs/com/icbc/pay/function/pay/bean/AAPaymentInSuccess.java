/**
 * Stand-in for the bank e-pay SDK's AAPaymentInSuccess (not in the tree): the bill-splitting (AA)
 * offer that comes with a paid order.
 */
package com.icbc.pay.function.pay.bean;

import com.icbc.pay.common.base.Entity;

public class AAPaymentInSuccess extends Entity {

    private String isShowAAFlag;
    private String AASaveDataKey;
    private String AASaveDataValue;
    private String AAFuncId;
    private String appDownloadURL;

    public String getIsShowAAFlag() {
        return isShowAAFlag;
    }

    public String getAASaveDataKey() {
        return AASaveDataKey;
    }

    public String getAASaveDataValue() {
        return AASaveDataValue;
    }

    public String getAAFuncId() {
        return AAFuncId;
    }

    public String getAppDownloadURL() {
        return appDownloadURL;
    }
}
