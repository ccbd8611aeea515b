/**
 * Stand-in for the bank e-pay SDK's PayConstants (not in the tree): the risk bucket level the
 * bank last reported ("", "L0" or "L1").
 */
package com.icbc.pay.common.constants;

public class PayConstants {
    public static String mBucketLevel = "";
}
