package com.weather.pangea.dal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of requesting one tile, with the tile's data when it completed.
 *
 * @param <TileDataT> type of the tile data
 */
public final class TileResult<TileDataT> {

    /** How a tile request ended. */
    public enum Status {
        COMPLETE,
        NO_DATA,
        FAILED
    }

    private final TileDownloadParameters tileDownloaded;
    private final Status status;
    @Nullable
    private final TileDataT tileData;

    public TileResult(@NonNull TileDownloadParameters tileDownloaded, @NonNull Status status, @Nullable TileDataT tileData) {
        this.tileDownloaded = tileDownloaded;
        this.status = status;
        this.tileData = tileData;
    }

    /** One data-less result with the given status for each of the parameters, in order. */
    @NonNull
    public static <TileDataT> List<TileResult<TileDataT>> createResultFor(@NonNull List<TileDownloadParameters> downloadParameters,
                                                                         @NonNull Status status) {
        List<TileResult<TileDataT>> results = new ArrayList<>(downloadParameters.size());
        for (TileDownloadParameters parameters : downloadParameters) {
            results.add(new TileResult<TileDataT>(parameters, status, null));
        }
        return results;
    }

    public TileDownloadParameters getTileDownloaded() {
        return tileDownloaded;
    }

    public Status getStatus() {
        return status;
    }

    @Nullable
    public TileDataT getTileData() {
        return tileData;
    }

    @Override
    public String toString() {
        return "TileResult{" + tileDownloaded + ", status=" + status + '}';
    }
}
