// Stands for the map SDK's (Pangea's) layer base: a layer draws through the renderer it was built
// with; destroy() ends its life, which getDestroyCompletable() signals; update() pushes pending
// changes to the renderer (none by default).
package com.weather.pangea.layer;

import com.weather.pangea.layer.data.AbstractLayerBuilder;

import io.reactivex.Completable;
import io.reactivex.subjects.CompletableSubject;

public abstract class AbstractLayer<R> {
    protected final R renderer;
    private final CompletableSubject destroyed = CompletableSubject.create();

    protected AbstractLayer(AbstractLayerBuilder<R, ?, ?> builder) {
        this.renderer = builder.getRenderer();
    }

    public Completable getDestroyCompletable() {
        return destroyed;
    }

    public void destroy() {
        destroyed.onComplete();
    }

    // A layer whose renderer keeps no queue of pending changes (the choropleth layer) has nothing to
    // push; layers with a queueing renderer override this.
    public void update() {
    }
}
