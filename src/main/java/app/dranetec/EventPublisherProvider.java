/*
 * Provider whose get returns the component's transportFactory, a ComponentProvider of
 * TransportFactory, after passing it to Utils.checkNotNullFromProvides. TransportProvider in this
 * package is the one that returns the eventPublisher field.
 */
package app.dranetec;

import app.util2.Utils;

import lazy.ComponentProvider;

import provider.InstanceProvider;

import transport.TransportFactory;

/**
 * Provides the {@link ComponentProvider} of {@link TransportFactory} held by the {@link PerfComponent}.
 */
public final class EventPublisherProvider implements InstanceProvider {

    public final PerfComponent component;

    public EventPublisherProvider(PerfComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        ComponentProvider<TransportFactory> transportFactory = component.transportFactory;
        Utils.checkNotNullFromProvides(transportFactory);
        return transportFactory;
    }
}
