/**
 * Stand-in for the bank e-pay SDK's JumpSuccessEvent (not in the tree): posted on the SDK's bus
 * when the payment result page was opened.
 */
package com.icbc.pay.function.pay.event;

import com.icbc.pay.common.base.BaseEvent;

public class JumpSuccessEvent extends BaseEvent {
}
