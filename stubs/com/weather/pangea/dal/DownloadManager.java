// Stands for the map SDK's (Pangea's) download manager: submit hands a job to its executor as a
// DownloadJobTask; runJob performs one job, its downloader fetching the tiles into the job's subject.
package com.weather.pangea.dal;

import io.reactivex.subjects.ReplaySubject;

import java.util.concurrent.Executor;

public final class DownloadManager {
    private final Executor executor;

    public DownloadManager(Executor executor) {
        this.executor = executor;
    }

    public void submit(DownloadJob job) {
        executor.execute(new DownloadJobTask(this, job));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void runJob(DownloadManager manager, DownloadJob job) {
        ((TileDownloader) job.tileDownloader).download(job.downloadParameters, (ReplaySubject) job.tileResultSubject);
    }
}
