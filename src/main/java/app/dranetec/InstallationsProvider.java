/*
 * Provider whose get returns the Installations object the PerfComponent was built with, after
 * passing it to Utils.checkNotNullFromProvides. Every call gives that same object.
 */
package app.dranetec;

import app.util2.Utils;

import installations.Installations;

import provider.InstanceProvider;

/**
 * Provides the {@link Installations} held by the {@link PerfComponent}.
 */
public final class InstallationsProvider implements InstanceProvider {

    public final PerfComponent component;

    public InstallationsProvider(PerfComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        Installations installations = component.installations;
        Utils.checkNotNullFromProvides(installations);
        return installations;
    }
}
