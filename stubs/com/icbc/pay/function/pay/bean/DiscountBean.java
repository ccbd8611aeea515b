/**
 * Stand-in for the bank e-pay SDK's DiscountBean (not in the tree): a discount line of a paid
 * order.
 */
package com.icbc.pay.function.pay.bean;

import com.icbc.pay.common.base.Entity;

public class DiscountBean extends Entity {

    private String discountName;
    private String discountInfo;
    private String discountColour;

    public String getDiscountName() {
        return discountName;
    }

    public String getDiscountInfo() {
        return discountInfo;
    }

    public String getDiscountColour() {
        return discountColour;
    }
}
