/**
 * Stand-in for the bank e-pay SDK's PaySuccessEvent (not in the tree): posted on the SDK's bus
 * when an order was paid.
 */
package com.icbc.pay.function.pay.event;

import com.icbc.pay.common.base.BaseEvent;

public class PaySuccessEvent extends BaseEvent {
}
