/**
 * Stand-in for the bank e-pay SDK's Constant (not in the tree): the result code the payment-code
 * screen finishes with when the user closes it after the message centre failed to start.
 */
package com.icbc.pay.common.constants;

public class Constant {
    public static final int SHOW_PAY_CODE_RESTART_IMLITE = 0x1001;
}
