// Stands for the map SDK's renderer-side layer wrapper: b holds the listeners of the layer's events.
package com.weather.pangea.render.graphics;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LayerWrapper {
    public final Listeners b = new Listeners();

    /** The listeners of the layer's events. */
    public static final class Listeners {
        public final List<Consumer<Object>> listeners = new CopyOnWriteArrayList<>();

        /** Adds the listener and returns the action that removes it again. */
        public Runnable a(Consumer<Object> listener) {
            listeners.add(listener);
            return () -> listeners.remove(listener);
        }
    }
}
