/*
 * Provider whose get returns the component's eventPublisher, a ComponentProvider of
 * EventPublisher, after passing it to Utils.checkNotNullFromProvides. The transportFactory field
 * is served by EventPublisherProvider.
 */
package app.dranetec;

import app.util2.Utils;

import events.EventPublisher;

import lazy.ComponentProvider;

import provider.InstanceProvider;

/** Provides the {@link ComponentProvider} of {@link EventPublisher} held by the {@link PerfComponent}. */
public final class TransportProvider implements InstanceProvider {

    public final PerfComponent component;

    public TransportProvider(PerfComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        ComponentProvider<EventPublisher> eventPublisher = component.eventPublisher;
        Utils.checkNotNullFromProvides(eventPublisher);
        return eventPublisher;
    }
}
