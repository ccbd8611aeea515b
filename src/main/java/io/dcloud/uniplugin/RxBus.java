package io.dcloud.uniplugin;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * Event bus on RxJava 2: post hands an event to every subscriber registered for its type, on the
 * poster's thread; register gives the events of one type from then on.
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    // serialized: the SDK callbacks may post from other threads
    private final FlowableProcessor<Object> bus = PublishProcessor.create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Flowable<T> register(Class<T> type) {
        return bus.ofType(type);
    }
}
