package com.weather.pangea.layer.data.managed;

import com.weather.pangea.dal.TileDownloadUnit;

import java.util.Collection;

/**
 * Works out which tiles a layer needs for download units and which of them are missing or can be
 * shown.
 *
 * @param <DataT> type of the tile data
 */
public interface LayerTileSupport<DataT> {

    /** New tiles covering the current view for each unit, at the current zoom plus zoomOffset. */
    Collection<LayerTile<DataT>> getWorldTiles(int zoomOffset, Collection<TileDownloadUnit> units);

    Collection<LayerTile<DataT>> getMissingTiles(Collection<LayerTile<DataT>> tiles);

    Collection<LayerTile<DataT>> getTilesThatCanBeShown(Collection<LayerTile<DataT>> tiles);
}
