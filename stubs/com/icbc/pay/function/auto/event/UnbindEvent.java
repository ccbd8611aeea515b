/**
 * Stand-in for the bank e-pay SDK's UnbindEvent (not in the tree): posted on the SDK's bus when a
 * card was unbound.
 */
package com.icbc.pay.function.auto.event;

import com.icbc.pay.common.base.BaseEvent;

public class UnbindEvent extends BaseEvent {
}
