/**
 * Stand-in for the bank e-pay SDK's AutoEvent (not in the tree): posted on the SDK's bus when the
 * identity check finished.
 */
package com.icbc.pay.function.auto.event;

import com.icbc.pay.common.base.BaseEvent;

public class AutoEvent extends BaseEvent {
}
