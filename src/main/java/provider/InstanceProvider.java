package provider;

/**
 * Provides instances of {@code T} (the injector's provider). It is the same thing as the component
 * framework's {@link inject.ValueProvider}, typed: every InstanceProvider is one, and
 * also the injector's own Provider type (as app.inject.Provider is).
 */
public interface InstanceProvider<T> extends dagger.internal.Provider<T>, inject.ValueProvider {
    @Override
    T get();
}
