// Stands for RxJava's Maybe map operator under the short name the first commit's code uses; hands
// on to the real io.reactivex.internal.operators.maybe.MaybeMap.
package io.reactivex.internal.operators.maybe;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;

public final class a_2<T, R> extends Maybe<R> {
    private final MaybeSource<T> source;
    private final Function<? super T, ? extends R> mapper;

    public a_2(MaybeSource<T> source, Function<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super R> observer) {
        new MaybeMap<T, R>(source, mapper).subscribe(observer);
    }
}
