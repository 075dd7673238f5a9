package com.weather.pangea.dal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.weather.pangea.geom.TileCoverage;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.product.ProductInfo;

import java.io.IOException;
import java.util.List;

/**
 * A {@link TileDownloader} that filters out any {@link TileDownloadParameters} that is not covered by the
 * {@link TileCoverage} of the product
 */
@WorkerThread
public final class CoverageTileDownloader<TileDataT> extends FilteringTileDownloader<TileDataT> {

    public final TileCoverageRetriever coverageRetriever;

    /**
     * Create a new instance of {@link CoverageTileDownloader}
     *
     * @param coverageRetriever {@link TileCoverageRetriever} used to check if a tile needs to be downloaded
     * @param delegate {@link TileDownloader} to call after we filter out the tiles
     */
    @AnyThread
    public CoverageTileDownloader(@NonNull TileCoverageRetriever coverageRetriever, @NonNull DefaultTileDownloader<TileDataT> delegate) {
        // Tiles the coverage marks as uncovered are reported as NO_DATA.
        super(delegate, TileResult.Status.NO_DATA);
        this.coverageRetriever = Preconditions.checkNotNull(coverageRetriever, "coverageRetriever cannot be null");
    }

    @Nullable
    @Override
    public final Object prepareFilterData(@NonNull List<TileDownloadParameters> downloadParameters) throws ValidationException, IOException {
        // Returning null here makes the base class pass the empty list straight to the delegate
        // without a coverage fetch.
        if (downloadParameters.isEmpty()) {
            // if the download list is empty, there is no filtering to be done
            return null;
        }

        // use the first download parameter to create the coverage request
        TileDownloadParameters downloadParameter = downloadParameters.iterator().next();
        ProductInfo productInfo = downloadParameter.getProductInfo();
        CoverageRequest coverageRequest = new CoverageRequest(productInfo, downloadParameter.getProductDownloadUnit());
        // A fetch failure propagates as IOException or ValidationException, which the base class
        // turns into FAILED results.
        return coverageRetriever.fetch(coverageRequest);
    }

    /**
     * Return true if {@code downloadParameter} is covered by the tile coverage false otherwise
     *
     * @param downloadParameter the download parameters being filtered
     * @param tileCoverage a {@link TileCoverage} used to filter tiles that are not covered
     *
     * @return true if {@code downloadParameter} is covered by the tile coverage false otherwise
     */
    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public final boolean shouldDownload(TileDownloadParameters downloadParameter, @Nullable Object tileCoverage) {
        // When reached through filterDownloads this value is the non-null result of
        // prepareFilterData, never the empty-list null.
        return ((TileCoverage)tileCoverage).isCovered(downloadParameter.getTile());
    }
}
