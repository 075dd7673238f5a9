// Stands for RxJava's Observable map operator under the short name the first commit's code uses;
// hands on to the real io.reactivex.internal.operators.observable.ObservableMap. The mapper's result
// type is the one the caller expects (the short-named mappers are untyped).
package xp;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableMap;

public final class s_2<T, U> extends Observable<U> {
    private final ObservableSource<T> source;
    private final Function<? super T, ?> mapper;

    public s_2(ObservableSource<T> source, Function<? super T, ?> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(Observer<? super U> observer) {
        new ObservableMap<T, U>(source, (Function<? super T, ? extends U>) mapper).subscribe(observer);
    }
}
