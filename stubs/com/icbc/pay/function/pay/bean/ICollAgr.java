/**
 * Stand-in for the bank e-pay SDK's ICollAgr (not in the tree): a loyalty notice that comes with
 * a payment.
 */
package com.icbc.pay.function.pay.bean;

import com.icbc.pay.common.base.Entity;

public class ICollAgr extends Entity {

    private String loyaltyNotifyContent;
    private String loyaltyNotifyTitle;

    public String getLoyaltyNotifyContent() {
        return loyaltyNotifyContent;
    }

    public String getLoyaltyNotifyTitle() {
        return loyaltyNotifyTitle;
    }
}
