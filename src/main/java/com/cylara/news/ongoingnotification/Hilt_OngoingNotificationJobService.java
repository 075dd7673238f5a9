/*
 * Job service base that creates its component manager on first use and, in onCreate, hands itself
 * once to the generated component before the superclass onCreate runs.
 */
package com.cylara.news.ongoingnotification;

import android.app.job.JobService;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import app.notification2.JobServiceCallback;

import zn.b_2;

public abstract class Hilt_OngoingNotificationJobService extends JobService implements b_2 {

    public volatile ServiceComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object f() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @CallSuper
    @Override
    public final void onCreate() {
        // The injected flag, set before the call, keeps repeated onCreate calls from passing the
        // service to the component again; super.onCreate follows, so this setup comes first.
        if (!injected) {
            injected = true;
            ((JobServiceCallback) f()).onStartJob(((OngoingNotificationJobService) this));
        }
        super.onCreate();
    }

}
