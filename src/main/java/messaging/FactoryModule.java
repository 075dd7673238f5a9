package messaging;

import provider.InstanceProvider;

/** Provides the one {@link Listener} that tells the app's callbacks what happened to messages. */
public final class FactoryModule implements InstanceProvider<Listener> {
    private final Listener listener;

    public FactoryModule(Listener listener) {
        this.listener = listener;
    }

    @Override
    public Listener get() {
        return listener;
    }
}
