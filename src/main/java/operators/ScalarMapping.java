package operators;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.flowable.FlowableScalarXMap;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/** Mapping of a single known value to a stream, without subscribing to a source first. */
public final class ScalarMapping {
    private ScalarMapping() {
    }

    /**
     * On each subscription applies the mapper to the value and relays the stream it returns; an
     * error from the mapper reaches the subscriber as onError.
     */
    public static final class MappedFlowable<T, R> extends Flowable<R> {
        private final Function<? super T, ? extends Publisher<? extends R>> mapper;
        private final T value;

        public MappedFlowable(Function<? super T, ? extends Publisher<? extends R>> mapper, T value) {
            this.mapper = mapper;
            this.value = value;
        }

        @Override
        protected void subscribeActual(Subscriber<? super R> subscriber) {
            FlowableScalarXMap.<T, R>scalarXMap(value, mapper).subscribe(subscriber);
        }
    }
}
