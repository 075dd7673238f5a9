/*
 * Dispatches accept by kind: 0 hands a TileResult to TileRequester.handleTileResult along with the
 * target requester, and any other kind pushes a LayerLoadingState into the target BehaviorSubject;
 * the target type must match the kind.
 */
package com.weather.pangea.layer.data.managed;

import com.weather.pangea.dal.TileResult;
import com.weather.pangea.layer.LayerLoadingState;

import io.reactivex.subjects.BehaviorSubject;

public final class TileEventConsumer implements pp.e_2 {
    public final Object target;
    public final int kind;

    public TileEventConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                TileRequester.handleTileResult((TileRequester) this.target, (TileResult) obj);
                return;
            default:
                ((BehaviorSubject) this.target).onNext((LayerLoadingState) obj);
        }
    }
}
