package providers;

/**
 * A value that is provided later, at most once; {@link Setter} is what is handed the value when it
 * arrives.
 */
public interface ValueProvider {
    /** Takes the provided value. */
    interface Setter {
        void set(Object value);
    }
}
