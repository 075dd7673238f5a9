// Stands for RxJava's Observable map operator under the name the first commit's code uses; hands on
// to the real io.reactivex.internal.operators.observable.ObservableMap.
package rxobservable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableMap;

public final class ObservableWithFunction<T, R> extends Observable<R> {
    private final ObservableSource<T> source;
    private final Function<? super T, ? extends R> mapper;

    public ObservableWithFunction(ObservableSource<T> source, Function<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(Observer<? super R> observer) {
        new ObservableMap<T, R>(source, mapper).subscribe(observer);
    }
}
