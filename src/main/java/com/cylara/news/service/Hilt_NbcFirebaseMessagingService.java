/*
 * Messaging service base that lazily builds a ServiceComponentManager through f() and, on its
 * first onCreate, injects itself through the generated component before the superclass onCreate.
 */
package com.cylara.news.service;

import app.push.PushServiceInjector;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import zn.b_2;

public abstract class Hilt_NbcFirebaseMessagingService extends FirebaseMessagingService implements b_2 {

    public volatile ServiceComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object f() {
        // Checked both outside and inside the lock, so only one manager is created even if f() is
        // called on several threads at once.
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
        // Injection runs before super.onCreate, so members are set before the superclass's setup
        // runs.
        if (!injected) {
            injected = true;
            ((PushServiceInjector) f()).inject(((NbcFirebaseMessagingService) this));
        }
        super.onCreate();
    }
}
