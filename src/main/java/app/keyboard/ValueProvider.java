package app.keyboard;

/**
 * Functional interface for providing values.
 */
@FunctionalInterface
public interface ValueProvider<T> {
    /** Gets a value. */
    T provide();
}
