/**
 * Stand-in for the bank e-pay SDK's FirstResponseBean (not in the tree): the order and card data
 * the bank returns when a payment starts.
 */
package com.icbc.pay.function.pay.bean;

import com.icbc.pay.common.base.Entity;

import java.util.ArrayList;
import java.util.List;

public class FirstResponseBean extends Entity {

    private String curTypeShow;
    private String amountShow;
    private String shopLocalName;
    private String goodsName;
    private String LSTCARDNO;
    private String shopSupport;
    private String HASRECORD;
    private String afterDisAmt;
    private String DTImageServerPath;
    private String PROTSENO;
    private String showLoyaltyNotifyFlag;
    private ArrayList<IcollCardBean> re;
    private List<ICollAgr> ICollAgrList;

    public String getCurTypeShow() {
        return curTypeShow;
    }

    public String getAmountShow() {
        return amountShow;
    }

    public String getShopLocalName() {
        return shopLocalName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getLSTCARDNO() {
        return LSTCARDNO;
    }

    public String getShopSupport() {
        return shopSupport;
    }

    public String getHASRECORD() {
        return HASRECORD;
    }

    public String getAfterDisAmt() {
        return afterDisAmt;
    }

    public String getDTImageServerPath() {
        return DTImageServerPath;
    }

    public String getPROTSENO() {
        return PROTSENO;
    }

    public String getShowLoyaltyNotifyFlag() {
        return showLoyaltyNotifyFlag;
    }

    public ArrayList<IcollCardBean> getRe() {
        return re;
    }

    public List<ICollAgr> getICollAgrList() {
        return ICollAgrList;
    }
}
