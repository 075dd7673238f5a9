/*
 * Works out whether the app is in the foreground from activity lifecycle events, registered once
 * on the Application. It counts started activities. The first start sets foreground and notifies
 * listeners at once. The last stop posts a main-thread task 200 ms later that clears foreground
 * and reports background, so a stop quickly followed by a start cancels the task and no events
 * fire. Resumed activities are kept in a list that filterActivities reads.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.ArrayList;
import java.util.List;

import kk.Filter;

/**
 * Foreground tracker based on {@link Application.ActivityLifecycleCallbacks}.
 */
public final class LifecycleForegroundTracker implements ForegroundTracker {

    /**
     * Singleton instance.
     */
    public static LifecycleForegroundTracker instance;
    /**
     * Dispatcher to pass event calls
     */
    @NonNull
    public final CompositeForegroundListener foregroundDispatcher;
    /**
     * Callbacks for binding foreground to application lifecycle
     */
    @NonNull
    public final CompositeActivityCallbacks activityCallbacks;
    /**
     * Main thread handler to process callbacks delay
     */
    public final Handler handler;
    /**
     * Posted when the last activity stops and removed on any start; when it runs, the app counts
     * as in the background.
     */
    public final Runnable stopTask;
    /**
     * Started activities count
     */
    public int startedCount;
    /**
     * Resumed activities
     */
    public final ArrayList<Activity> resumedActivities;
    /**
     * Current foreground state
     */
    public boolean foreground;
    /**
     * Timestamp to use in listener
     */
    public long backgroundTimestamp;

    /**
     * A tracker built directly receives no events until its activityCallbacks are registered;
     * getInstance is what registers them.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public LifecycleForegroundTracker() {
        this.startedCount = 0;
        this.resumedActivities = new ArrayList<>();
        this.foregroundDispatcher = new CompositeForegroundListener();
        // handler and stopTask are assigned below this block, but the overrides only read them
        // when an event arrives, after construction has finished.
        this.activityCallbacks = new CompositeActivityCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // Added before super so that a callback calling filterActivities from its own
                // onActivityResumed already finds this activity.
                resumedActivities.add(activity);

                super.onActivityResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Removed before super, so callbacks no longer see the pausing activity in
                // filterActivities.
                resumedActivities.remove(activity);

                super.onActivityPaused(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // remove pending background task
                handler.removeCallbacks(stopTask);
                // Example: A starts (count 1, foreground event), B starts (2), A stops (1, nothing
                // posted); background is scheduled only when B stops too.
                startedCount++;
                if (!foreground) {
                    foreground = true;
                    foregroundDispatcher.onForeground(System.currentTimeMillis());
                }

                super.onActivityStarted(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Keeps the count at zero or above if a stop arrives without a matching start,
                // such as for an activity started before registration.
                if (startedCount > 0) {
                    startedCount--;
                }
                if (startedCount == 0 && foreground) {
                    // set timestamp and post the background notification with a delay
                    backgroundTimestamp = System.currentTimeMillis() + 200;
                    handler.postDelayed(stopTask, 200);
                }

                super.onActivityStopped(activity);
            }
        };
        this.handler = new Handler(Looper.getMainLooper());
        this.stopTask = new Runnable() {
            @Override
            public void run() {
                // Cleared only here, so isForeground stays true during the 200 ms wait.
                foreground = false;
                foregroundDispatcher.onBackground(backgroundTimestamp);
            }
        };
    }

    @NonNull
    public static LifecycleForegroundTracker getInstance(@NonNull Context context) {
        // Only the first call creates the tracker and registers callbacks; later calls ignore
        // their context. The cast requires the application context to be an Application.
        if (instance == null) {
            synchronized (LifecycleForegroundTracker.class) {
                if (instance == null) {
                    instance = new LifecycleForegroundTracker();

                    final Context applicationContext = context.getApplicationContext();
                    ((Application) applicationContext).registerActivityLifecycleCallbacks(instance.activityCallbacks);
                }
            }
        }

        return instance;
    }

    @Override
    public void addForegroundListener(@NonNull ForegroundListener listener) {
        synchronized (foregroundDispatcher.listeners) {
            foregroundDispatcher.listeners.add(listener);
        }
    }

    @Override
    public boolean isForeground() {
        return this.foreground;
    }

    @Override
    public void removeForegroundListener(@NonNull ForegroundListener listener) {
        synchronized (foregroundDispatcher.listeners) {
            foregroundDispatcher.listeners.remove(listener);
        }
    }

    @Override
    public void addActivityCallback(@NonNull ActivityCallbacks callbacks) {
        synchronized (this.activityCallbacks.callbacks) {
            this.activityCallbacks.callbacks.add(callbacks);
        }
    }

    @Override
    public void removeActivityCallback(@NonNull ActivityCallbacks callbacks) {
        synchronized (this.activityCallbacks.callbacks) {
            this.activityCallbacks.callbacks.remove(callbacks);
        }
    }

    @MainThread
    @Override
    @NonNull
    public List<Activity> filterActivities(@NonNull Filter<Activity> filter) {
        final ArrayList<Activity> result = new ArrayList<>();
        // Walks the resumed list in resume order; the result is a new list, empty when nothing is
        // resumed or nothing matches.
        for (Activity activity : resumedActivities) {
            if (filter.apply(activity)) {
                result.add(activity);
            }
        }

        return result;
    }
}
