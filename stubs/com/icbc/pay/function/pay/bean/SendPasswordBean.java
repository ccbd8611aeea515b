/**
 * Stand-in for the bank e-pay SDK's SendPasswordBean (not in the tree): the bank's answer to a
 * paid order.
 */
package com.icbc.pay.function.pay.bean;

import com.icbc.pay.common.base.Entity;

public class SendPasswordBean extends Entity {

    private String couponurl;
    private String isBioNotify;

    public String getCouponurl() {
        return couponurl;
    }

    public String getIsBioNotify() {
        return isBioNotify;
    }
}
