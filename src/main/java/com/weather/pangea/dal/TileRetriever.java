package com.weather.pangea.dal;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

/**
 * Fetches the data of tiles, one result per requested tile.
 *
 * @param <TileDataT> type of the tile data
 */
@WorkerThread
public interface TileRetriever<TileDataT> {

    @NonNull
    Collection<TileResult<TileDataT>> fetch(@NonNull List<TileDownloadParameters> downloadParameters)
            throws IOException, ValidationException;

    void prefetch(@NonNull List<TileDownloadParameters> downloadParameters);
}
