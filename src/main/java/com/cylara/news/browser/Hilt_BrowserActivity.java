package com.cylara.news.browser;

import androidx.lifecycle.ViewModelProvider;

import com.cylara.news.core.ui.NbcActivity;

import app.webview.BrowserContextListener;
import dagger.hilt.android.internal.managers.a_2;
import zn.b_2;

/**
 * A generated base class for BrowserActivity: it owns the activity's component (built from the
 * application's component), injects the activity once a context is available (before onCreate)
 * and gives its view models Hilt's factory.
 */
public abstract class Hilt_BrowserActivity extends NbcActivity implements b_2 {
    /**
     * Volatile, so the unlocked null check below sees a fully built manager.
     */
    public volatile a_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_BrowserActivity() {
        addOnContextAvailableListener(new BrowserContextListener(this));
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

    /** The activity's component, as BrowserContextListener asks for it. */
    public final Object generatedComponent() {
        return f();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return sn.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
