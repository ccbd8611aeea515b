/**
 * Stand-in for the bank e-pay SDK's EventBus (not in the tree; small working replacement on the
 * served Otto 1.3.8): one bus for the whole SDK. The SDK's screens register in onCreate and leave
 * it to their native onDestroy to unregister, so a repeated register and an unregister of an
 * object that is not registered are ignored rather than thrown.
 */
package com.icbc.pay.common.event;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    private final Bus bus = new Bus(ThreadEnforcer.ANY);
    private final Set<Object> registered = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());

    public static EventBus get() {
        return INSTANCE;
    }

    public synchronized void register(Object subscriber) {
        if (registered.add(subscriber)) {
            bus.register(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        if (registered.remove(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    public void post(Object event) {
        bus.post(event);
    }
}
