package com.welretro.android.utils.rxjava;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * App-wide event bus: subscribers get the events posted after they subscribed (nothing sticky).
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    private final FlowableProcessor<Object> mBus = PublishProcessor.create().toSerialized();

    private RxBus() {
    }

    public static RxBus newInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    /** Events of type {@code eventType}; buffered while a slow subscriber catches up. */
    public <T> Flowable<T> toFlowable(Class<T> eventType) {
        return mBus.ofType(eventType).onBackpressureBuffer();
    }
}
