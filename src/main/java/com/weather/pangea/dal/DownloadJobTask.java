package com.weather.pangea.dal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A {@link tasks.Task2} that adapts a {@link DownloadJob} to be run by the {@link DownloadManager}
 */
public final class DownloadJobTask implements tasks.Task2 {

    public final DownloadManager downloadManager;
    public final DownloadJob job;

    /**
     * Create a new instance of {@link DownloadJobTask}
     *
     * @param downloadManager {@link DownloadManager} that runs the job
     * @param job {@link DownloadJob} containing the data required to perform a download
     */
    public DownloadJobTask(@Nullable DownloadManager downloadManager, @NonNull DownloadJob job) {
        this.downloadManager = downloadManager;
        this.job = job;
    }

    /**
     * The manager may be null; it is passed through to runJob unchanged.
     */
    @Override
    public final void run() {
        DownloadManager.runJob(downloadManager, job);
    }
}
