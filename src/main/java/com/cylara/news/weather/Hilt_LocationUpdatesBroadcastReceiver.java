/*
 * Location-update receiver base whose first onReceive injects the receiver through the component
 * found from the context passed in; later broadcasts skip injection.
 */
package com.cylara.news.weather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import com.adobe.marketing.mobile.internal.util.d_2;

import app.weather.LocationReceiverInjector;

public abstract class Hilt_LocationUpdatesBroadcastReceiver extends BroadcastReceiver {

    public volatile boolean injected = false;

    public final Object componentLock = new Object();

    @Override
    @CallSuper
    public void onReceive(Context context, Intent intent) {
        // The unlocked read of the volatile flag is the fast path; the locked recheck stops two
        // concurrent broadcasts from both injecting.
        if (!injected) {
            synchronized (componentLock) {
                if (!injected) {
                    ((LocationReceiverInjector) d_2.v(context)).inject(((LocationUpdatesBroadcastReceiver) this));
                    injected = true;
                }
            }
        }
    }
}
