package operators;

import fusion.ScalarSource;

import io.reactivex.Flowable;
import io.reactivex.internal.subscriptions.EmptySubscription;

import org.reactivestreams.Subscriber;

/** A stream that completes at once without items; a scalar source whose value is null. */
public final class EmptyFlowable extends Flowable<Object> implements ScalarSource<Object> {
    public static final EmptyFlowable INSTANCE = new EmptyFlowable();

    private EmptyFlowable() {
    }

    @Override
    protected void subscribeActual(Subscriber<? super Object> subscriber) {
        EmptySubscription.complete(subscriber);
    }

    @Override
    public Object call() {
        return null;
    }
}
