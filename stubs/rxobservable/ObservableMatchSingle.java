// Stands for RxJava's Observable any/contains operator (a Single that is true once an item matches)
// under the name the first commit's code uses; hands on to the real ObservableAnySingle.
package rxobservable;

import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.operators.observable.ObservableAnySingle;

public final class ObservableMatchSingle<T> extends Single<Boolean> {
    private final ObservableSource<T> source;
    private final Predicate<? super T> predicate;

    public ObservableMatchSingle(ObservableSource<T> source, Predicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Boolean> observer) {
        new ObservableAnySingle<T>(source, predicate).subscribe(observer);
    }
}
