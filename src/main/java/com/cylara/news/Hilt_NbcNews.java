package com.cylara.news;

import android.app.Application;

import androidx.annotation.CallSuper;

import app.di.AppComponent;
import app.di.DaggerComponentBase;
import app.modules.ApplicationModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import zn.b_2;

/**
 * A generated base class for NbcNews: it owns the application's component (the hand-written
 * AppComponent, built on first use around this Application) and injects NbcNews's fields before
 * NbcNews.onCreate runs past super.onCreate().
 */
public abstract class Hilt_NbcNews extends Application implements b_2 {
    private boolean injected = false;

    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new AppComponent(new ApplicationModule(Hilt_NbcNews.this));
        }
    });

    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object f() {
        return componentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        hiltInternalInject();
        super.onCreate();
    }

    protected void hiltInternalInject() {
        // Injected at most once, even if onCreate is called again.
        if (!injected) {
            injected = true;
            ((DaggerComponentBase) f()).injectNbcNews((NbcNews) this);
        }
    }
}
