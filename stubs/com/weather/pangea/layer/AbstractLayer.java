// Stands for the map SDK's (Pangea's) layer base: a layer draws through the renderer it was built
// with; destroy() ends its life, which getDestroyCompletable() signals; update() pushes pending
// changes to the renderer.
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

    public abstract void update();
}
