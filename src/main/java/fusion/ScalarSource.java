package fusion;

import io.reactivex.internal.fuseable.ScalarCallable;

/**
 * A source that holds at most one value, known at assembly time: call() returns it, or null when
 * the source is empty. Operators read it directly instead of subscribing.
 */
public interface ScalarSource<T> extends ScalarCallable<T> {
}
