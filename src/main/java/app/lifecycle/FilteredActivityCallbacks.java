/*
 * Wraps one lifecycle callback and forwards each of the seven events only when the filter accepts
 * the activity. The filter is asked again on every event and this class stores no earlier answers.
 * An activity rejected at creation can therefore still reach the delegate later if the filter then
 * accepts it.
 */
package app.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kk.Filter;

/**
 * {@link ActivityCallbacks} which calls delegate method calls if filter applies.
 *
 * @see Filter
 */
public final class FilteredActivityCallbacks implements ActivityCallbacks {

    /**
     * Receives only the events whose activity passed the filter; set once in the constructor.
     */
    public final ActivityCallbacks delegate;
    /**
     * Asked once per event, before any forwarding.
     */
    public final Filter<Activity> filter;

    public FilteredActivityCallbacks(@NonNull ActivityCallbacks delegate,
                                     @NonNull Filter<Activity> filter) {
        this.delegate = delegate;
        this.filter = filter;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // A rejected event is dropped, not queued, so the delegate never learns it happened.
        if (filter.apply(activity)) {
            delegate.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (filter.apply(activity)) {
            delegate.onActivityDestroyed(activity);
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        if (filter.apply(activity)) {
            delegate.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (filter.apply(activity)) {
            delegate.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        if (filter.apply(activity)) {
            delegate.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (filter.apply(activity)) {
            delegate.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (filter.apply(activity)) {
            delegate.onActivityStopped(activity);
        }
    }
}
