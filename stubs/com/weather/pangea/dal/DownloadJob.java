// Stands for the map SDK's (Pangea's) download job: what one download needs, the tiles to fetch,
// the downloader that fetches them and the subject that receives each tile's result.
package com.weather.pangea.dal;

import io.reactivex.subjects.ReplaySubject;

import java.util.List;

public final class DownloadJob {
    public final TileDownloader<?> tileDownloader;
    public final List<TileDownloadParameters> downloadParameters;
    public final ReplaySubject<?> tileResultSubject;

    public <TileDataT> DownloadJob(TileDownloader<TileDataT> tileDownloader,
                                   List<TileDownloadParameters> downloadParameters,
                                   ReplaySubject<TileResult<TileDataT>> tileResultSubject) {
        this.tileDownloader = tileDownloader;
        this.downloadParameters = downloadParameters;
        this.tileResultSubject = tileResultSubject;
    }
}
