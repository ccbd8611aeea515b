/**
 * Stand-in for the bank e-pay SDK's IcollCardBean (not in the tree): one of the user's cards
 * offered for a payment (also posted on the SDK's bus when one is picked).
 */
package com.icbc.pay.function.pay.bean;

import com.icbc.pay.common.base.Entity;

public class IcollCardBean extends Entity {

    private String PROTSENO;
    private String CARDSHOW;
    private String CARDNO;
    private String shopSupport;
    private String discountCardFlg;
    private boolean select;

    public String getPROTSENO() {
        return PROTSENO;
    }

    public String getCARDSHOW() {
        return CARDSHOW;
    }

    public String getCARDNO() {
        return CARDNO;
    }

    public String getShopSupport() {
        return shopSupport;
    }

    public String getDiscountCardFlg() {
        return discountCardFlg;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setShopSupport(String shopSupport) {
        this.shopSupport = shopSupport;
    }
}
