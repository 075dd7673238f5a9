/*
 * Provider whose get returns SessionManager.getInstance(), after passing it to
 * Utils.checkNotNullFromProvides. The PerfComponent given to the constructor plays no part in the
 * result.
 */
package app.dranetec;

import app.util2.Utils;

import com.google.firebase.perf.session.SessionManager;

import provider.InstanceProvider;

/**
 * Provides the shared {@link SessionManager}.
 */
public final class SessionManagerProvider implements InstanceProvider {

    @SuppressWarnings("unused")
    public final PerfComponent component;

    public SessionManagerProvider(PerfComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        SessionManager instance = SessionManager.getInstance();
        Utils.checkNotNullFromProvides(instance);
        return instance;
    }
}
