package com.cylara.news;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.cylara.news.core.ui.NbcActivity;

import app.di.HomeActivityInjector;

import dagger.hilt.android.internal.managers.a_2;

import zn.b_2;

/**
 * The Hilt base of HomeActivity: it owns the activity's component (built from the application's
 * component), injects HomeActivity's fields as soon as a context is available (before onCreate),
 * gives its view models Hilt's factory, and hands each new intent to doOnNewIntent.
 */
public abstract class BaseActivity extends NbcActivity implements b_2 {
    /**
     * Volatile, so a thread that skips the lock still sees a fully built manager.
     */
    public volatile a_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public BaseActivity() {
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                ((HomeActivityInjector) f()).injectActivity((HomeActivity) this);
            }
        });
    }

    @Override
    public final Object f() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new a_2(this);
                }
            }
        }
        return componentManager.f();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return sn.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void handleIntent(Intent intent) {
        doOnNewIntent(intent);
    }

    /** A new intent reached the activity (it is not finishing); subclasses act on it. */
    public void doOnNewIntent(Intent intent) {
    }
}
