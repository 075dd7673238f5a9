package streams;

import io.reactivex.Flowable;
import io.reactivex.processors.PublishProcessor;

import org.reactivestreams.Subscriber;

/**
 * A hot stream of events: every emit() goes to the subscribers present at that moment; a
 * subscriber that comes later sees only the events emitted after it subscribed.
 */
public class EventStream<T> extends Flowable<T> {
    private final PublishProcessor<T> processor = PublishProcessor.create();

    /** Sends the event to the current subscribers. */
    public void emit(T event) {
        processor.onNext(event);
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        processor.subscribe(subscriber);
    }
}
