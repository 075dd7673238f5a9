// Stands for RxJava's Observable filter operator under the short name the first commit's code uses;
// hands on to the real io.reactivex.internal.operators.observable.ObservableFilter.
package xp;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.operators.observable.ObservableFilter;

public final class m_2<T> extends Observable<T> {
    private final ObservableSource<T> source;
    private final Predicate<? super T> predicate;

    public m_2(ObservableSource<T> source, Predicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        new ObservableFilter<T>(source, predicate).subscribe(observer);
    }
}
