/*
 * Dispatches accept by kind: 0 sets an Integer as a TiledLayerProcessor's zoom offset, 1 emits a
 * Long on an ObservableEmitter, and any other kind unpauses an AnimationPauser's pausable once its
 * layers are ready. The target must match the kind, or the cast throws ClassCastException.
 */
package com.weather.pangea.layer.data.managed;

import com.weather.pangea.layer.Layer;
import com.weather.pangea.layer.LayerLoadingState;
import com.weather.pangea.map.AnimationPauser;

import io.reactivex.ObservableEmitter;

import java.util.Iterator;

public final class LayerEventConsumer implements pp.e_2 {
    public final Object target;
    public final int kind;

    public LayerEventConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((TiledLayerProcessor) this.target).setZoomOffset((Integer) obj);
                return;
            case 1:
                ((ObservableEmitter) this.target).onNext((Long) obj);
                return;
            default:
                AnimationPauser animationPauser = (AnimationPauser) this.target;
                Iterator it = animationPauser.layerManager.layers.iterator();
                boolean allLoaded = true;
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Layer layer = (Layer) it.next();
                    // Only animating layers count, so a non-animating layer that is still loading
                    // does not block unpausing; with no layers at all allLoaded stays true and the
                    // pausable is unpaused.
                    if (layer.isAnimating() && layer.getLoadingState() != LayerLoadingState.LOADED) {
                        allLoaded = false;
                        break;
                    }
                }
                if (allLoaded) {
                    animationPauser.pausable.unpause();
                }
        }
    }
}
