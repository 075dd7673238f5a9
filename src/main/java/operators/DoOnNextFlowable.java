package operators;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import org.reactivestreams.Subscriber;

/** Hands every item of the source to onNext before passing it on downstream (doOnNext). */
public final class DoOnNextFlowable<T> extends Flowable<T> {
    private final Flowable<T> source;
    private final Consumer<? super T> onNext;

    public DoOnNextFlowable(Flowable<T> source, Consumer<? super T> onNext) {
        this.source = source;
        this.onNext = onNext;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        source.doOnNext(onNext).subscribe(subscriber);
    }
}
