/**
 * Stand-in for the bank e-pay SDK's CouponEntity (not in the tree): the user's coupons as the
 * bank lists them.
 */
package com.icbc.pay.function.coupon.entity;

import com.icbc.pay.common.base.Entity;

import java.io.Serializable;

public class CouponEntity extends Entity {

    public static class ReBean implements Serializable {

        public static class DataBean implements Serializable {
            private String currency;
            private String amount;
            private String minconsumeamt;
            private String nameen;
            private String label;
            private String couponstarttime;
            private String couponendtime;

            public String getCurrency() {
                return currency;
            }

            public String getAmount() {
                return amount;
            }

            public String getMinconsumeamt() {
                return minconsumeamt;
            }

            public String getNameen() {
                return nameen;
            }

            public String getLabel() {
                return label;
            }

            public String getCouponstarttime() {
                return couponstarttime;
            }

            public String getCouponendtime() {
                return couponendtime;
            }
        }
    }
}
