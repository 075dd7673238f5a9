/*
 * Sends each Android activity lifecycle event to every callback in a public list, in insertion
 * order. Each event loops over a copy of the list taken under the list's own lock, so callbacks
 * can be added or removed, even from inside a callback, without breaking the loop. Created,
 * destroyed and save-state are final. Started, resumed, paused and stopped can be overridden, so a
 * subclass can update its own state before calling super.
 */
package app.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * {@link ActivityCallbacks} which combines a list of {@link ActivityCallbacks} into one listener.
 */
public class CompositeActivityCallbacks implements ActivityCallbacks {

    /**
     * Anyone changing this list must synchronize on it, because that is the lock snapshot() takes.
     */
    public final ArrayList<ActivityCallbacks> callbacks = new ArrayList<>();

    @Override
    public final void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        for (ActivityCallbacks callback : snapshot()) {
            callback.onActivityCreated(activity, bundle);
        }
    }

    @Override
    public final void onActivityDestroyed(@NonNull Activity activity) {
        for (ActivityCallbacks callback : snapshot()) {
            callback.onActivityDestroyed(activity);
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        for (ActivityCallbacks callback : snapshot()) {
            callback.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        for (ActivityCallbacks callback : snapshot()) {
            callback.onActivityResumed(activity);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(@NonNull Activity activity, @Nullable Bundle bundle) {
        for (ActivityCallbacks callback : snapshot()) {
            callback.onActivitySaveInstanceState(activity, bundle);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        for (ActivityCallbacks callback : snapshot()) {
            callback.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        for (ActivityCallbacks callback : snapshot()) {
            callback.onActivityStopped(activity);
        }
    }

    /**
     * Copies under the lock so the callbacks run outside it; a callback added during an event is
     * first called on the next event.
     */
    private ArrayList<ActivityCallbacks> snapshot() {
        synchronized (callbacks) {
            return new ArrayList<>(callbacks);
        }
    }
}
