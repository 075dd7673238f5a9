package com.cylara.news.appwidget.news;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

/**
 * A generated base class for NewsAppWidgetProvider: the first broadcast injects the work manager and
 * the feed cache from the application's component, then AppWidgetProvider routes the broadcast to the
 * widget callbacks.
 */
public abstract class Hilt_NewsAppWidgetProvider extends AppWidgetProvider {
    public volatile boolean injected = false;

    public final Object componentLock = new Object();

    @Override
    @CallSuper
    public void onReceive(Context context, Intent intent) {
        if (!injected) {
            synchronized (componentLock) {
                if (!injected) {
                    ((NewsAppWidgetProvider_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context))
                            .injectNewsAppWidgetProvider((NewsAppWidgetProvider) this);
                    injected = true;
                }
            }
        }
        super.onReceive(context, intent);
    }
}
