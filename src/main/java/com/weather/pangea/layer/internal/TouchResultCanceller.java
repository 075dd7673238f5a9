/*
 * Cancellation hook that passes its stream, target and subscription to
 * MapTouchResultEventStream.cancelSubscription; the constructor accepts a
 * CallbackCompletableObserver but keeps it only as a Disposable.
 */
package com.weather.pangea.layer.internal;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.CallbackCompletableObserver;

import pp.d_2;

public final class TouchResultCanceller implements d_2 {
    public final MapTouchResultEventStream stream;
    public final Object target;
    public final Disposable subscription;

    public TouchResultCanceller(MapTouchResultEventStream stream, Object target, CallbackCompletableObserver subscription) {
        this.stream = stream;
        this.target = target;
        this.subscription = subscription;
    }

    @Override
    public final void cancel() {
        MapTouchResultEventStream.cancelSubscription(this.stream, this.target, this.subscription);
    }
}
