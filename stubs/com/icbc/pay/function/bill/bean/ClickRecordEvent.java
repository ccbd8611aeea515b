/**
 * Stand-in for the bank e-pay SDK's ClickRecordEvent (not in the tree): posted on the SDK's bus
 * when a related record of a bill was tapped.
 */
package com.icbc.pay.function.bill.bean;

import com.icbc.pay.common.base.BaseEvent;

public class ClickRecordEvent extends BaseEvent {
}
