package messaging;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The schedulers of the in-app messaging pipeline: events are matched to campaigns on the work
 * scheduler, and messages are delivered to the display on the delivery scheduler.
 */
public final class AppSchedulers {
    public final Scheduler workScheduler;
    public final Scheduler deliveryScheduler;

    public AppSchedulers(Scheduler workScheduler, Scheduler deliveryScheduler) {
        this.workScheduler = workScheduler;
        this.deliveryScheduler = deliveryScheduler;
    }

    /** Work on the io scheduler, delivery on the main thread. */
    public static AppSchedulers standard() {
        return new AppSchedulers(Schedulers.io(), AndroidSchedulers.mainThread());
    }
}
