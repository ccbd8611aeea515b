/**
 * Stand-in for the bank e-pay SDK's BackFromBindCard (not in the tree): posted on the SDK's bus
 * when the user came back from binding a card.
 */
package com.icbc.pay.function.pay.event;

import com.icbc.pay.common.base.BaseEvent;

public class BackFromBindCard extends BaseEvent {
}
