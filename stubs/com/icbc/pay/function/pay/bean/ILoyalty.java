/**
 * Stand-in for the bank e-pay SDK's ILoyalty (not in the tree): the loyalty points offered for a
 * payment.
 */
package com.icbc.pay.function.pay.bean;

import com.icbc.pay.common.base.Entity;

public class ILoyalty extends Entity {

    private String loyaltyPoint;
    private String loyaltyCurr;
    private String loyaltyAmt;

    public String getLoyaltyPoint() {
        return loyaltyPoint;
    }

    public String getLoyaltyCurr() {
        return loyaltyCurr;
    }

    public String getLoyaltyAmt() {
        return loyaltyAmt;
    }
}
