/**
 * Stand-in for the bank e-pay SDK's CloseEvent (not in the tree): posted on the SDK's bus when
 * the password steps are over and their screens should close.
 */
package com.icbc.pay.function.repassword.event;

import com.icbc.pay.common.base.BaseEvent;

public class CloseEvent extends BaseEvent {
}
