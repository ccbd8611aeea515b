/*
 * Event type with no payload, so subscribers react only to the fact that it was posted.
 */
package com.icbc.pay.function.withhold.event;

import com.icbc.pay.common.base.BaseEvent;

public class UpDataEvent extends BaseEvent {
}
