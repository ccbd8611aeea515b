/**
 * Stand-in for the bank e-pay SDK's BindEvent (not in the tree): posted on the SDK's bus when a
 * card was bound.
 */
package com.icbc.pay.function.auto.event;

import com.icbc.pay.common.base.BaseEvent;

public class BindEvent extends BaseEvent {
}
