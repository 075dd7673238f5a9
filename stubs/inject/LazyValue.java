// Stands for the component framework's deferred value (Firebase's Deferred): a handler is given the
// provider once the value becomes available.
package inject;

public interface LazyValue {
    /** Called with the provider once the deferred value is available. */
    interface Handler {
        void assignValue(ValueProvider provider);
    }
}
