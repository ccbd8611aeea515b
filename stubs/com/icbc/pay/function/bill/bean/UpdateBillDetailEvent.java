/**
 * Stand-in for the bank e-pay SDK's UpdateBillDetailEvent (not in the tree): posted on the SDK's
 * bus when a bill changed and its page should be read again.
 */
package com.icbc.pay.function.bill.bean;

import com.icbc.pay.common.base.BaseEvent;

public class UpdateBillDetailEvent extends BaseEvent {
}
