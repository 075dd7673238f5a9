/*
 * Provider whose get returns RemoteConfigManager.getInstance(), after passing it to
 * Utils.checkNotNullFromProvides. The stored PerfComponent plays no part in the result.
 */
package app.dranetec;

import app.util2.Utils;

import com.google.firebase.perf.config.RemoteConfigManager;

import provider.InstanceProvider;

/**
 * Provides the shared {@link RemoteConfigManager}.
 */
public final class RemoteConfigManagerProvider implements InstanceProvider {

    public final PerfComponent component;

    public RemoteConfigManagerProvider(PerfComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        RemoteConfigManager instance = RemoteConfigManager.getInstance();
        Utils.checkNotNullFromProvides(instance);
        return instance;
    }
}
