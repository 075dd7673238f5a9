/*
 * Immutable bundle of the application holder, installations and two lazy component providers. The
 * providers in this package read it through its public final fields.
 */
package app.dranetec;

import androidx.annotation.NonNull;

import events.EventPublisher;

import installations.Installations;

import lazy.ComponentProvider;

import sdk.ApplicationHolder;

import transport.TransportFactory;

/** Holds the dependencies of the performance monitoring components. */
public final class PerfComponent {
    public final ApplicationHolder app;
    public final Installations installations;
    public final ComponentProvider<TransportFactory> transportFactory;
    public final ComponentProvider<EventPublisher> eventPublisher;

    public PerfComponent(
            @NonNull ApplicationHolder app,
            @NonNull Installations installations,
            @NonNull ComponentProvider<TransportFactory> transportFactory,
            @NonNull ComponentProvider<EventPublisher> eventPublisher) {
        this.app = app;
        this.installations = installations;
        this.transportFactory = transportFactory;
        this.eventPublisher = eventPublisher;
    }
}
