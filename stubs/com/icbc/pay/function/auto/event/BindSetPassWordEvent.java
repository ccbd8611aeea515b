/**
 * Stand-in for the bank e-pay SDK's BindSetPassWordEvent (not in the tree): posted on the SDK's
 * bus when the payment password was set while binding.
 */
package com.icbc.pay.function.auto.event;

import com.icbc.pay.common.base.BaseEvent;

public class BindSetPassWordEvent extends BaseEvent {
}
