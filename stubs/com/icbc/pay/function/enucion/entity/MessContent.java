/**
 * Stand-in for the bank e-pay SDK's MessContent (not in the tree): a payment message pushed by
 * the bank's message centre.
 */
package com.icbc.pay.function.enucion.entity;

import com.icbc.pay.common.base.Entity;
import com.icbc.pay.function.pay.bean.IcollCardBean;
import com.icbc.pay.function.pay.bean.SendPasswordBean;

import java.util.List;

public class MessContent extends Entity {

    private String cardShow;
    private String amount;
    private String curType;
    private String transDate;
    private SendPasswordBean passwordBean;
    private String shopName;
    private String currencyMap;
    private String amtWithSymbol;
    private String payType;
    private List<IcollCardBean> cardList;

    public String getCardShow() {
        return cardShow;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurType() {
        return curType;
    }

    public String getTransDate() {
        return transDate;
    }

    public SendPasswordBean getPasswordBean() {
        return passwordBean;
    }

    public String getShopName() {
        return shopName;
    }

    public String getCurrencyMap() {
        return currencyMap;
    }

    public String getAmtWithSymbol() {
        return amtWithSymbol;
    }

    public String getPayType() {
        return payType;
    }

    public List<IcollCardBean> getCardList() {
        return cardList;
    }
}
