// Stands for the map SDK's renderer-side layer wrapper: b holds the listeners of the layer's events;
// wrapTile pairs a downloaded tile with the layer it is drawn for.
package com.weather.pangea.render.graphics;

import com.weather.pangea.layer.data.managed.LayerTile;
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

    /** The tile together with the layer it belongs to. */
    public static WrappedTile wrapTile(LayerWrapper layer, LayerTile tile) {
        return new WrappedTile(layer, tile);
    }

    /** A tile of one layer. */
    public static final class WrappedTile {
        public final LayerWrapper layer;
        public final LayerTile tile;

        WrappedTile(LayerWrapper layer, LayerTile tile) {
            this.layer = layer;
            this.tile = tile;
        }
    }
}
