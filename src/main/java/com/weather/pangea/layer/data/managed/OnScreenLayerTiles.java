package com.weather.pangea.layer.data.managed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * The tiles a layer shows now: the target tiles for the current time and view, and placeholder
 * tiles (already loaded tiles of another zoom or time) shown while targets load.
 *
 * @param <DataT> type of the tile data
 */
public final class OnScreenLayerTiles<DataT> {

    private final Collection<LayerTile<DataT>> targetTiles;
    private final Collection<LayerTile<DataT>> placeholderTiles;

    public OnScreenLayerTiles(@NonNull Collection<LayerTile<DataT>> targetTiles,
                              @NonNull Collection<LayerTile<DataT>> placeholderTiles) {
        this.targetTiles = Collections.unmodifiableCollection(new ArrayList<>(targetTiles));
        this.placeholderTiles = Collections.unmodifiableCollection(new ArrayList<>(placeholderTiles));
    }

    @NonNull
    public Collection<LayerTile<DataT>> getTargetTiles() {
        return targetTiles;
    }

    /** Placeholders first, then the targets, so targets are drawn over them. */
    @NonNull
    public Collection<LayerTile<DataT>> getTilesWithPlaceholders() {
        Collection<LayerTile<DataT>> tiles = new ArrayList<>(placeholderTiles);
        tiles.addAll(targetTiles);
        return tiles;
    }
}
