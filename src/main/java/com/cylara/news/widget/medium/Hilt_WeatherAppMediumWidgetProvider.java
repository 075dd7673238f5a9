package com.cylara.news.widget.medium;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import app.widget2.WidgetProviderInjector;
import com.cylara.news.widget.WeatherAppWidgetProvider;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

/**
 * A generated base class for WeatherAppMediumWidgetProvider: the first broadcast injects it through
 * the component's medium-widget injector, then the shared base handles the broadcast.
 */
public abstract class Hilt_WeatherAppMediumWidgetProvider extends WeatherAppWidgetProvider {
    private volatile boolean mediumInjected = false;

    private final Object mediumLock = new Object();

    @Override
    @CallSuper
    public void onReceive(Context context, Intent intent) {
        if (!mediumInjected) {
            synchronized (mediumLock) {
                if (!mediumInjected) {
                    ((WidgetProviderInjector) BroadcastReceiverComponentManager.generatedComponent(context))
                            .inject((WeatherAppMediumWidgetProvider) this);
                    mediumInjected = true;
                }
            }
        }
        super.onReceive(context, intent);
    }
}
