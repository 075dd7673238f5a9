package com.weather.pangea.dal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.weather.pangea.geom.LatLngBounds;

/**
 * A {@link TileDownloader} that filters out any {@link TileDownloadParameters} that does not lie within the
 * coverage bounds and the layer bounds
 */
@WorkerThread
public final class BoundsTileDownloader<TileDataT> extends FilteringTileDownloader<TileDataT> {

    /**
     * Create a new instance of {@link BoundsTileDownloader}
     *
     * @param delegate {@link TileDownloader} to call after we filter out the tiles
     */
    @AnyThread
    public BoundsTileDownloader(@NonNull CoverageTileDownloader delegate) {
        // Tiles outside the bounds are reported as NO_DATA rather than FAILED, since no request is
        // made for them.
        super(delegate, TileResult.Status.NO_DATA);
    }

    @Override
    public final boolean shouldDownload(TileDownloadParameters downloadParameter, @Nullable Object filterData) {
        // check if the tile lies within coverage bounds
        LatLngBounds bounds = downloadParameter.getTile().getBounds();
        // A tile must touch both the product coverage bounds and the layer bounds; the filter
        // value is ignored.
        return bounds.intersects(downloadParameter.getProductInfo().getMetaData().getCoverageBounds()) &&
                bounds.intersects(downloadParameter.getLayerBounds());
    }
}
