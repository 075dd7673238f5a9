package com.weather.pangea.dal;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import io.reactivex.subjects.ReplaySubject;

import java.util.List;

/**
 * Interface to download tiles from a {@link com.weather.pangea.model.product.ProductInfo}
 *
 * @param <TileDataT> The type of content that is downloaded for each tile
 */
@WorkerThread
public interface TileDownloader<TileDataT> {

    /**
     * Download the list of given tiles. The results of the download will be collected and
     * documented by the given tileResultSubject.
     *
     * @param downloadParameters the {@link TileDownloadParameters} used to download the tiles
     * @param tileResultSubject {@link ReplaySubject} subject that will receive each tile results as they are downloaded
     */
    void download(@NonNull List<TileDownloadParameters> downloadParameters, @NonNull ReplaySubject<TileResult<TileDataT>> tileResultSubject);


    /**
     * Prefetch the list of tiles to be used on later requests.
     *
     * @param downloadParameters the {@link TileDownloadParameters} describing the tiles we want to load in advance
     */
    void prefetch(@NonNull List<TileDownloadParameters> downloadParameters);
}
