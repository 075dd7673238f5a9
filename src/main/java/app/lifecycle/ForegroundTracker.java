package app.lifecycle;

import android.app.Activity;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import java.util.List;

import kk.Filter;

/**
 * Exposes the foreground state, registration of listeners and activity callbacks, and a filtered
 * view of the resumed activities.
 */
public interface ForegroundTracker {

    /**
     * To unregister, pass an instance equal to the one added to the matching remove method.
     */
    void addForegroundListener(@NonNull ForegroundListener listener);

    /**
     * Checks if the app is in the foreground.
     *
     * @return true if the app is in the foreground, false otherwise
     */
    boolean isForeground();

    void removeForegroundListener(@NonNull ForegroundListener listener);

    void addActivityCallback(@NonNull ActivityCallbacks listener);

    void removeActivityCallback(@NonNull ActivityCallbacks listener);

    /**
     * Returns the resumed activities accepted by the filter.
     *
     * @param filter filter to check
     * @return activities which has passed filter
     */
    @MainThread
    @NonNull
    List<Activity> filterActivities(@NonNull Filter<Activity> filter);
}
