/*
 * Downloads tiles by passing the whole parameter list to the TileRetriever in one fetch and
 * pushing each returned TileResult into the caller's ReplaySubject. A failed fetch becomes FAILED
 * results for the requested tiles instead of an exception. Prefetch hands the list straight to the
 * retriever, and the class holds no state beyond it.
 */
package com.weather.pangea.dal;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.weather.pangea.internal.LogUtil;
import com.weather.pangea.internal.Preconditions;

import io.reactivex.subjects.ReplaySubject;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

/**
 * Default implementation of a {@link TileDownloader} that loads tiles via the provided {@link TileRetriever}
 */
@WorkerThread
public final class DefaultTileDownloader<TileDataT> implements TileDownloader<TileDataT> {

    public final TileRetriever<TileDataT> tileRetriever;

    public DefaultTileDownloader(@NonNull TileRetriever<TileDataT> tileRetriever) {
        this.tileRetriever = Preconditions.checkNotNull(tileRetriever, "tileRetriever cannot be null");
    }

    @Override
    public final void download(@NonNull List<TileDownloadParameters> downloadParameters, @NonNull ReplaySubject<TileResult<TileDataT>> tileResultSubject) {


        Collection<TileResult<TileDataT>> tileResults = null;
        try {
            tileResults = tileRetriever.fetch(downloadParameters);
        } catch (IOException | ValidationException e) {
            LogUtil.e("DefaultTileDownloader", "Failed to retrieve tiles", e);
            // On IOException or ValidationException the requested tiles are reported as FAILED, so
            // subscribers still hear about them; other exceptions propagate to the caller.
            tileResults = TileResult.createResultFor(downloadParameters, TileResult.Status.FAILED);
        }

        // Results are emitted in the order the returned collection iterates, and the subject is
        // not completed here.
        for (TileResult<TileDataT> tileResult : tileResults) {
            tileResultSubject.onNext(tileResult);
        }
    }

    @Override
    public final void prefetch(@NonNull List<TileDownloadParameters> downloadParameters) {
        tileRetriever.prefetch(downloadParameters);
    }
}
