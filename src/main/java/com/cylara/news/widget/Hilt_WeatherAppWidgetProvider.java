package com.cylara.news.widget;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import app.widget.WidgetProviderInjector;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

/**
 * A generated base class for WeatherAppWidgetProvider: the first broadcast injects the work manager,
 * settings and forecast cache from the application's component before the widget callbacks run.
 */
public abstract class Hilt_WeatherAppWidgetProvider extends AppWidgetProvider {
    public volatile boolean injected = false;

    public final Object componentLock = new Object();

    @Override
    @CallSuper
    public void onReceive(Context context, Intent intent) {
        if (!injected) {
            synchronized (componentLock) {
                if (!injected) {
                    ((WidgetProviderInjector) BroadcastReceiverComponentManager.generatedComponent(context))
                            .inject((WeatherAppWidgetProvider) this);
                    injected = true;
                }
            }
        }
        super.onReceive(context, intent);
    }
}
