// Stands for the map SDK's (Pangea's) stream of touch results for one layer: it listens on the map's
// event bus until the layer is destroyed and passes on the touch results meant for that layer;
// cancelSubscription disposes a target's subscription and forgets it.
package com.weather.pangea.layer.internal;

import com.weather.pangea.event.MapLongTouchedResultEvent;
import com.weather.pangea.event.MapTouchedResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

public class MapTouchResultEventStream {
    public final Map<Object, Disposable> subscriptions = new HashMap<>();
    private final Object layer;
    private final PublishSubject<MapTouchedResultEvent> touches = PublishSubject.create();
    private final PublishSubject<MapLongTouchedResultEvent> longTouches = PublishSubject.create();

    public MapTouchResultEventStream(Completable destroyed, EventBus eventBus, Object layer) {
        this.layer = layer;
        eventBus.register(this);
        destroyed.subscribe(() -> {
            eventBus.unregister(this);
            touches.onComplete();
            longTouches.onComplete();
        });
    }

    @Subscribe
    public void onTouchResult(MapTouchedResultEvent event) {
        if (event.getLayer() == layer) {
            touches.onNext(event);
        }
    }

    @Subscribe
    public void onLongTouchResult(MapLongTouchedResultEvent event) {
        if (event.getLayer() == layer) {
            longTouches.onNext(event);
        }
    }

    public Observable<MapTouchedResultEvent> getTouchStream() {
        return touches;
    }

    public Observable<MapLongTouchedResultEvent> getLongTouchStream() {
        return longTouches;
    }

    public static void cancelSubscription(MapTouchResultEventStream stream, Object target, Disposable subscription) {
        subscription.dispose();
        stream.subscriptions.remove(target);
    }
}
