/*
 * Base activity that creates its component manager on first request and routes default ViewModel
 * creation through a wrapping factory; a listener registered in the constructor runs once the
 * context is available.
 */
package com.cylara.news.gallery;

import androidx.lifecycle.ViewModelProvider;

import com.cylara.news.core.ui.NbcActivity;

import dagger.hilt.android.internal.managers.a_2;

import app.ui4.GalleryActivityContextListener;

import zn.b_2;

public abstract class Hilt_GalleryActivity extends NbcActivity implements b_2 {
    public volatile a_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_GalleryActivity() {
        addOnContextAvailableListener(new GalleryActivityContextListener(this));
    }

    @Override
    public final Object f() {
        // The volatile field lets later calls skip the lock, and the second check inside the lock
        // stops two threads from each creating a manager.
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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return sn.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

}
