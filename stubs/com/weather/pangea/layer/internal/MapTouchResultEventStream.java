// Stands for the map SDK's (Pangea's) stream of touch results for a layer: it holds one subscription
// per target; cancelSubscription disposes the target's subscription and forgets it.
package com.weather.pangea.layer.internal;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class MapTouchResultEventStream {
    public final Map<Object, Disposable> subscriptions = new HashMap<>();

    public static void cancelSubscription(MapTouchResultEventStream stream, Object target, Disposable subscription) {
        subscription.dispose();
        stream.subscriptions.remove(target);
    }
}
