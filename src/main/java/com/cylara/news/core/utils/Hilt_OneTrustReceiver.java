package com.cylara.news.core.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import app.consent2.OneTrustReceiverInjector;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

/**
 * A generated base class for OneTrustReceiver: the first broadcast injects its fields from the
 * application's component before the subclass reads them.
 */
public abstract class Hilt_OneTrustReceiver extends BroadcastReceiver {
    /**
     * Volatile, so the unlocked first check sees a true written by another thread.
     */
    public volatile boolean injected = false;

    public final Object componentLock = new Object();

    @Override
    @CallSuper
    public void onReceive(Context context, Intent intent) {
        if (!injected) {
            synchronized (componentLock) {
                if (!injected) {
                    ((OneTrustReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context))
                            .inject((OneTrustReceiver) this);
                    injected = true;
                }
            }
        }
    }
}
