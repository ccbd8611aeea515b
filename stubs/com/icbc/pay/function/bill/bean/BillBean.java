/**
 * Stand-in for the bank e-pay SDK's BillBean (not in the tree): a page of the user's bills as the
 * bank returns it.
 */
package com.icbc.pay.function.bill.bean;

import com.icbc.pay.common.base.Entity;

import java.util.ArrayList;

public class BillBean extends Entity {

    private ArrayList<IcollMonthOder> re;
    private String rowNum;
    private String isShowAAFlag;
    private String AASaveDataKey;
    private String AAFuncId;
    private String appDownloadURL;

    public ArrayList<IcollMonthOder> getRe() {
        return re;
    }

    public String getRowNum() {
        return rowNum;
    }

    public String getIsShowAAFlag() {
        return isShowAAFlag;
    }

    public String getAASaveDataKey() {
        return AASaveDataKey;
    }

    public String getAAFuncId() {
        return AAFuncId;
    }

    public String getAppDownloadURL() {
        return appDownloadURL;
    }
}
