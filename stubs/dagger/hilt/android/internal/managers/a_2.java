// Stands for Hilt's ActivityComponentManager under the short name the Hilt_* activity bases use.
// It builds the activity's component from the application's component (the hand-written
// app.di.AppComponent, reached through the application's zn.b_2 holder) with the real Hilt
// ActivityComponentBuilder entry point. The retained-component step of the real manager is left
// out: the hand-written graph has no retained scope.
package dagger.hilt.android.internal.managers;

import android.app.Activity;
import android.app.Application;

import dagger.hilt.EntryPoints;
import dagger.hilt.internal.GeneratedComponentManager;

public class a_2 implements zn.b_2 {
    protected final Activity activity;
    private final Object componentLock = new Object();
    private volatile Object component;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Object f() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    protected Object createComponent() {
        Application application = activity.getApplication();
        if (!(application instanceof GeneratedComponentManager)) {
            throw new IllegalStateException(
                    "Hilt Activity must be attached to an @HiltAndroidApp Application. "
                            + (application == null ? "Found: null" : "Found: " + application.getClass()));
        }
        return EntryPoints.get(application, ActivityComponentManager.ActivityComponentBuilderEntryPoint.class)
                .activityComponentBuilder()
                .activity(activity)
                .build();
    }
}
