package com.weather.pangea.dal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.weather.pangea.internal.LogUtil;
import com.weather.pangea.internal.Preconditions;

import io.reactivex.subjects.ReplaySubject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A {@link TileDownloader} that before downloading a list of tiles filters out some tiles
 */
@WorkerThread
public abstract class FilteringTileDownloader<TileDataT> implements TileDownloader<TileDataT> {

    /**
     * Uses the runtime class, so log lines carry the concrete subclass name, not this base class.
     */
    public final String logTag = getClass().getSimpleName();
    public final TileDownloader<TileDataT> delegate;
    public final TileResult.Status status;

    /**
     * Create a new instance of {@link FilteringTileDownloader}
     *
     * @param delegate {@link TileDownloader} to call after we filter out the tiles
     * @param status {@link TileResult.Status} to use for any excluded tiles
     */
    @AnyThread
    public FilteringTileDownloader(@NonNull TileDownloader<TileDataT> delegate, @NonNull TileResult.Status status) {
        this.delegate = Preconditions.checkNotNull(delegate, "delegate cannot be null");
        this.status = status;
    }

    /**
     * Every requested tile gets exactly one result: either NO_DATA-style exclusion here, a
     * delegate result, or FAILED when filtering throws.
     */
    @Override
    public final void download(@NonNull List<TileDownloadParameters> downloadParameters, @NonNull final ReplaySubject<TileResult<TileDataT>> tileResultSubject) {
        try {
            // Excluded tiles are pushed to the subject before the delegate starts, so their
            // results always come ahead of any downloaded ones.
            final List<TileDownloadParameters> filteredDownloadParameters = filterDownloads(downloadParameters, tileResultSubject);
            delegate.download(filteredDownloadParameters, tileResultSubject);
        } catch (IOException | ValidationException e) {
            // if there was an error fetching what we needed to filter out tiles, we will
            // notify the subscriber that these tiles have failed and not download them
            LogUtil.e(logTag, "Failed to filter out downloads", e);
            // Only prepareFilterData can throw, and it runs before any result is emitted, so
            // marking the whole input FAILED never duplicates a result.
            List<TileResult<TileDataT>> failedResults = TileResult.createResultFor(downloadParameters, TileResult.Status.FAILED);
            for (TileResult<TileDataT> result : failedResults) {
                tileResultSubject.onNext(result);
            }
        }
    }

    /**
     * Fetch any data to filter out download parameters and return the filtered parameters
     *
     * @param downloadParameters a list of {@link TileDownloadParameters} that we want to download
     * @return the filtered list that the delegate downloader will download
     *
     * @throws ValidationException if there was a validation error filtering the downloads
     * @throws IOException if there was an io error filtering the downloads
     */
    @NonNull
    @SuppressWarnings("LeakingThis")
    public final List<TileDownloadParameters> filterDownloads(@NonNull List<TileDownloadParameters> downloadParameters,
                                                         @Nullable ReplaySubject<TileResult<TileDataT>> tileResultSubject) throws ValidationException, IOException {

        // subclasses need to fetch any required data first so the base class can filter the download parameters
        Object filterData = prepareFilterData(downloadParameters);
        // A null filter value skips shouldDownload entirely: every tile passes through and nothing
        // is reported as excluded.
        if (filterData == null) {
            // no further filtering required
            return downloadParameters;
        }

        // Both lists are sized to the input because either one may end up holding every tile.
        List<TileDownloadParameters> filteredDownloadParameters = new ArrayList<>(downloadParameters.size());
        List<TileDownloadParameters> filteredOutDownloadParameters = new ArrayList<>(downloadParameters.size());

        // Input order is kept in both lists, so the delegate sees tiles in the order they were
        // requested.
        for (TileDownloadParameters downloadParameter : downloadParameters) {
            if (shouldDownload(downloadParameter, filterData)) {
                filteredDownloadParameters.add(downloadParameter);
            } else {
                filteredOutDownloadParameters.add(downloadParameter);
            }
        }

        // Notify the subscriber of the tiles we filtered out
        if (tileResultSubject != null) {
            // Excluded tiles get the status given to the constructor, NO_DATA for the bounds and
            // coverage downloaders.
            List<TileResult<TileDataT>> results = TileResult.createResultFor(filteredOutDownloadParameters, status);
            for (TileResult<TileDataT> result : results) {
                tileResultSubject.onNext(result);
            }
        }

        return filteredDownloadParameters;
    }

    /**
     * Prepare any required data for {@link #shouldDownload(TileDownloadParameters, Object)} to filter out any
     * {@link TileDownloadParameters} instances.
     *
     * @param downloadParameters the list of {@link TileDownloadParameters} being requested for download
     *
     * @return an {@link Object} containing the required data to determine if a tile is to be downloaded
     *
     * @throws ValidationException if there was a validation error filtering the downloads
     * @throws IOException if there was an io error filtering the downloads
     */
    @Nullable
    public Object prepareFilterData(@NonNull List<TileDownloadParameters> downloadParameters) throws ValidationException, IOException {
        return "";
    }

    /**
     * Return true if a tile should be downloaded false if it should be filtered out
     *
     * @param downloadParameter the download parameters being filtered
     * @param filterData the data returned by {@link #prepareFilterData(List)} used to filter the download parameters
     *
     * @return true if a tile should be downloaded false if it should be filtered out
     */
    public abstract boolean shouldDownload(TileDownloadParameters downloadParameter, @Nullable Object filterData);

    @Override
    public final void prefetch(final @NonNull List<TileDownloadParameters> downloadParameters) {
        try {
            // With no subject, excluded tiles are dropped silently; prefetch has no caller to
            // report them to.
            final List<TileDownloadParameters> filteredDownloadParameters = filterDownloads(downloadParameters, null);
            delegate.prefetch(filteredDownloadParameters);
        } catch (IOException | ValidationException e) {
            // if there was an error fetching what we needed to filter out tiles, we will
            // noop and not prefetch the tiles
            LogUtil.e(logTag, "Failed to filter out downloads", e);
        }
    }
}
