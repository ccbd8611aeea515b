/**
 * Stand-in for the bank e-pay SDK's BillDetailBean (not in the tree): one bill (a payment, "001",
 * or a refund, "002").
 */
package com.icbc.pay.function.bill.bean;

import com.icbc.pay.common.base.Entity;

import java.util.List;

public class BillDetailBean extends Entity {

    private String transflag;
    private String payCurrShow;
    private String payCurrAmount;
    private String merName;
    private String goodsName;
    private String disAmtFlg;
    private String discountCurrShow;
    private String discountAmountShow;
    private String couponFlg;
    private String couponCurr;
    private String couponAmt;
    private String amount;
    private String originalAmtFlg;
    private String shopCurr;
    private String oriRefundAmt;
    private String SERIALNO;
    private String payType;
    private String inAccountNO;
    private String orderid;
    private String orderDate;
    private String orderTime;
    private String isCurrOrder;
    private List<BillDetailCustomFieldBean> orderDetailShow;

    public String getTransflag() {
        return transflag;
    }

    public String getPayCurrShow() {
        return payCurrShow;
    }

    public String getPayCurrAmount() {
        return payCurrAmount;
    }

    public String getMerName() {
        return merName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getDisAmtFlg() {
        return disAmtFlg;
    }

    public String getDiscountCurrShow() {
        return discountCurrShow;
    }

    public String getDiscountAmountShow() {
        return discountAmountShow;
    }

    public String getCouponFlg() {
        return couponFlg;
    }

    public String getCouponCurr() {
        return couponCurr;
    }

    public String getCouponAmt() {
        return couponAmt;
    }

    public String getAmount() {
        return amount;
    }

    public String getOriginalAmtFlg() {
        return originalAmtFlg;
    }

    public String getShopCurr() {
        return shopCurr;
    }

    public String getOriRefundAmt() {
        return oriRefundAmt;
    }

    public String getSERIALNO() {
        return SERIALNO;
    }

    public String getPayType() {
        return payType;
    }

    public String getInAccountNO() {
        return inAccountNO;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getIsCurrOrder() {
        return isCurrOrder;
    }

    public List<BillDetailCustomFieldBean> getOrderDetailShow() {
        return orderDetailShow;
    }
}
