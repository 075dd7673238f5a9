package com.weather.pangea.layer.data.managed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds one instance of each layer tile, so a tile needed by several download units is created and
 * downloaded once. Remembers which tiles were added since the last {@link #clearAdded()}.
 *
 * @param <DataT> type of the tile data
 */
public final class LayerTilePool<DataT> {

    private final Map<LayerTile<DataT>, LayerTile<DataT>> tiles = new LinkedHashMap<>();
    private final Set<LayerTile<DataT>> added = new HashSet<>();

    /** The pooled instance of each given tile, pooling the ones not seen before. */
    public synchronized Collection<LayerTile<DataT>> getOrAddAllTiles(Collection<LayerTile<DataT>> candidates) {
        Collection<LayerTile<DataT>> pooled = new ArrayList<>(candidates.size());
        for (LayerTile<DataT> candidate : candidates) {
            LayerTile<DataT> existing = tiles.get(candidate);
            if (existing == null) {
                tiles.put(candidate, candidate);
                added.add(candidate);
                existing = candidate;
            }
            pooled.add(existing);
        }
        return pooled;
    }

    /** Drops every pooled tile not among the given ones. */
    public synchronized void retainAll(Collection<LayerTile<DataT>> keep) {
        Set<LayerTile<DataT>> keepSet = new HashSet<>(keep);
        tiles.keySet().retainAll(keepSet);
        added.retainAll(keepSet);
    }

    public synchronized Collection<LayerTile<DataT>> getAddedTiles() {
        return Collections.unmodifiableCollection(new ArrayList<>(added));
    }

    public synchronized void clearAdded() {
        added.clear();
    }

    /** Clears the failed mark of every pooled tile. */
    public synchronized void clearErrors() {
        for (LayerTile<DataT> tile : tiles.keySet()) {
            tile.clearFailed();
        }
    }

    public synchronized int size() {
        return tiles.size();
    }
}
