/*
 * Empty base implementation of the activity lifecycle callbacks. Created, started, save-state and
 * destroyed are final and do nothing. A subclass can therefore react only to resumed, paused and
 * stopped.
 */
package app.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Default {@link ActivityCallbacks} to be extended.
 */
public class DefaultActivityCallbacks implements ActivityCallbacks {

    /**
     * Final, so no subclass can observe activity creation through this class.
     */
    @Override
    public final void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // noop
    }

    @Override
    public final void onActivityStarted(@NonNull Activity activity) {
        // noop
    }

    /**
     * Override point; the default ignores the event.
     */
    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // noop
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // noop
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // noop
    }

    @Override
    public final void onActivitySaveInstanceState(@NonNull Activity activity, @Nullable Bundle outState) {
        // noop
    }

    @Override
    public final void onActivityDestroyed(@NonNull Activity activity) {
        // noop
    }
}
