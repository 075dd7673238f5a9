package com.weather.pangea.layer.data.managed;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.dal.TileDownloadUnit;

import java.util.Collection;

/**
 * The tiles of a tiled layer, by the download units (product and time) they belong to.
 *
 * @param <DataT> type of the tile data
 */
public interface OkLayerTiles<DataT> {

    /** Drops tiles no cached unit uses any more. */
    void cleanupTiles();

    /** Forgets which tiles were newly added. */
    void clearAdded();

    /** Lets failed tiles be asked for again. */
    void clearErrors();

    /** New tiles for the units, outside any cache. */
    Collection<LayerTile<DataT>> createTiles(Collection<TileDownloadUnit> addedTiles);

    Collection<LayerTile<DataT>> getAllTiles();

    /** The units' tiles that still need downloading. */
    Collection<LayerTile<DataT>> getMissingTiles(Collection<TileDownloadUnit> units);

    Collection<LayerTile<DataT>> getTiles(Collection<TileDownloadUnit> units);

    /** The units' tiles that have something to show. */
    Collection<LayerTile<DataT>> getTilesThatCanBeShown(Collection<TileDownloadUnit> units);

    void retainDownloadUnits(Collection<TileDownloadUnit> accurate);

    void retainTimes(Collection<RequestTime> validTimes);
}
