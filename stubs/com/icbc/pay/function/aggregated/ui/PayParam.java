/**
 * Stand-in for the bank e-pay SDK's PayParam (not in the tree): the payment parameters of a
 * PayNow status query; Java only creates it.
 */
package com.icbc.pay.function.aggregated.ui;

import java.io.Serializable;

public class PayParam implements Serializable {
}
