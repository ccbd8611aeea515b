/*
 * Holds two Otto @Subscribe handlers, one for AutoEvent and one for BindEvent. They receive events
 * only after an instance is registered with an Otto Bus, and each forwards its event, with its own
 * integer, to JniLib1591928092.cV.
 */
package com.icbc.pay.function.withhold.event;

import com.bangcle.andJni.JniLib1591928092;
import com.icbc.pay.function.auto.event.AutoEvent;
import com.icbc.pay.function.auto.event.BindEvent;
import com.squareup.otto.Subscribe;

public class WithHoldUpDataUtil {

    @Subscribe
    public void getAutoSuccessWithEvent(AutoEvent event) {
        JniLib1591928092.cV(this, event, 3374);
    }

    @Subscribe
    public void getBindEventWithSuccess(BindEvent event) {
        JniLib1591928092.cV(this, event, 3375);
    }


}
