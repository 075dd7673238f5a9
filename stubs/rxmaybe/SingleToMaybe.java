// Stands for RxJava's Single filter operator (a Maybe that is empty when the value fails the test)
// under the name the first commit's code uses; hands on to the real MaybeFilterSingle.
package rxmaybe;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.SingleSource;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.operators.maybe.MaybeFilterSingle;

public final class SingleToMaybe<T> extends Maybe<T> {
    private final SingleSource<T> source;
    private final Predicate<? super T> predicate;

    public SingleToMaybe(SingleSource<T> source, Predicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {
        new MaybeFilterSingle<T>(source, predicate).subscribe(observer);
    }
}
