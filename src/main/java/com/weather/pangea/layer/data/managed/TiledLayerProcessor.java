package com.weather.pangea.layer.data.managed;

import com.weather.pangea.dal.RequestTime;

import java.util.Collection;

/**
 * Turns a tiled layer's on-screen tiles into what the layer shows.
 *
 * @param <DataT> type of the tile data
 */
public interface TiledLayerProcessor<DataT> {

    /** The times the layer has tiles for. */
    void setLayerTimes(Collection<RequestTime> layerTimes);

    /** The tiles now on screen. */
    void setCurrentTiles(OnScreenLayerTiles<DataT> tiles);

    /** Processors that don't shift the zoom level they request tiles at ignore the offset. */
    default void setZoomOffset(int zoomOffset) {
    }
}
