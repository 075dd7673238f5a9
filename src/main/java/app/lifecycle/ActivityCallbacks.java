package app.lifecycle;

import android.app.Application;

/**
 * Activity callback notifying about different activity states.
 */
public interface ActivityCallbacks extends Application.ActivityLifecycleCallbacks {
}
