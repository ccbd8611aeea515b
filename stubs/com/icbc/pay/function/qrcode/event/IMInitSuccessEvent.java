/**
 * Stand-in for the bank e-pay SDK's IMInitSuccessEvent (not in the tree): posted on the SDK's bus
 * when the message centre has finished signing in (or gave up).
 */
package com.icbc.pay.function.qrcode.event;

import com.icbc.pay.common.base.BaseEvent;

public class IMInitSuccessEvent extends BaseEvent {
}
