/*
 * Provider whose get returns the ApplicationHolder kept in the PerfComponent, first passing it to
 * Utils.checkNotNullFromProvides. The field is read again on every call.
 */
package app.dranetec;

import app.util2.Utils;

import provider.InstanceProvider;

import sdk.ApplicationHolder;

public final class AppProvider implements InstanceProvider {

    public final PerfComponent component;

    public AppProvider(PerfComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        ApplicationHolder app = component.app;
        Utils.checkNotNullFromProvides(app);
        return app;
    }
}
