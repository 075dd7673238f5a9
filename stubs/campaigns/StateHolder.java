// Stands for the component framework's holder that a deferred value is written into once provided.
package campaigns;

public class StateHolder<T> {
    public volatile T value;
}
