/**
 * Stand-in for the bank e-pay SDK's PasswordAttEvent (not in the tree): posted on the SDK's bus
 * when the payment password was checked.
 */
package com.icbc.pay.function.pay.event;

import com.icbc.pay.common.base.BaseEvent;

public class PasswordAttEvent extends BaseEvent {
}
