/**
 * Stand-in for the bank e-pay SDK's IMQrCodeEvent (not in the tree): posted on the SDK's bus when
 * the message centre pushed a payment-code result.
 */
package com.icbc.pay.function.qrcode.event;

import com.icbc.pay.common.base.BaseEvent;

public class IMQrCodeEvent extends BaseEvent {
}
