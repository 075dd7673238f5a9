package com.weather.pangea.layer.data.managed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weather.pangea.dal.TileDownloadUnit;
import com.weather.pangea.geom.Tile;

/**
 * A tile of a layer for one download unit, with its data once downloaded and whether a processor
 * has picked it up.
 *
 * @param <DataT> type of the tile data
 */
public final class LayerTile<DataT> {

    @NonNull
    private final Tile tile;
    @NonNull
    private final TileDownloadUnit downloadUnit;
    @Nullable
    private volatile DataT data;
    private volatile boolean added;
    private volatile boolean failed;

    public LayerTile(@NonNull Tile tile, @NonNull TileDownloadUnit downloadUnit) {
        this.tile = tile;
        this.downloadUnit = downloadUnit;
    }

    @NonNull
    public Tile getTile() {
        return tile;
    }

    @NonNull
    public TileDownloadUnit getDownloadUnit() {
        return downloadUnit;
    }

    /** The downloaded data, or null while it has not arrived. */
    @Nullable
    public DataT getData() {
        return data;
    }

    public void setData(@Nullable DataT data) {
        this.data = data;
    }

    /** Records that a processor has taken this tile's data. */
    public void markAdded() {
        added = true;
    }

    public boolean isAdded() {
        return added;
    }

    /** Records that downloading this tile failed, so it is not asked for again until errors are cleared. */
    public void markFailed() {
        failed = true;
    }

    public void clearFailed() {
        failed = false;
    }

    public boolean hasFailed() {
        return failed;
    }

    /** Tiles are the same tile when they are the same map tile of the same download unit. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LayerTile)) {
            return false;
        }
        LayerTile<?> other = (LayerTile<?>) o;
        return tile.equals(other.tile) && downloadUnit.equals(other.downloadUnit);
    }

    @Override
    public int hashCode() {
        return 31 * tile.hashCode() + downloadUnit.hashCode();
    }

    @Override
    public String toString() {
        return "LayerTile{" + tile + ", " + downloadUnit + '}';
    }
}
