/*
 * Event carrying one flag, set once in the constructor, that tells subscribers whether the step
 * succeeded.
 */
package com.icbc.pay.function.withhold.event;

import com.icbc.pay.common.base.BaseEvent;

public class WithHoldEvent extends BaseEvent {
    public boolean Success;

    public WithHoldEvent(boolean success) {
        Success = success;
    }
}
