package app.notification2;

import com.cylara.news.ongoingnotification.OngoingNotificationJobService;

/**
 * Callback that receives an {@link OngoingNotificationJobService} instance.
 */
public interface JobServiceCallback {
    /**
     * Called with the {@link OngoingNotificationJobService} instance.
     *
     * @param jobService the job service instance.
     */
    void onStartJob(OngoingNotificationJobService jobService);
}
