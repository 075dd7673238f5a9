/*
 * Injects the widget's list service from a Hilt component that is built on first demand. f()
 * creates the ServiceComponentManager once, under componentLock with a second null check, and
 * returns its component. onCreate casts that component to the injector and injects before
 * super.onCreate, and injected stops a second injection.
 */
package com.cylara.news.appwidget.news;

import android.widget.RemoteViewsService;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import zn.b_2;

/**
 * A generated base class for NewsWidgetRemoteViewsService: onCreate injects the news feed cache
 * from the application's component before the list factory is asked for.
 */
public abstract class Hilt_NewsWidgetRemoteViewsService extends RemoteViewsService implements b_2 {
    /**
     * Volatile, so the unlocked check in f() never sees a half-built manager.
     */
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
    public void onCreate() {
        if (!injected) {
            injected = true;
            ((NewsWidgetRemoteViewsService_GeneratedInjector) f())
                    .injectNewsWidgetRemoteViewsService((NewsWidgetRemoteViewsService) this);
        }
        super.onCreate();
    }
}
