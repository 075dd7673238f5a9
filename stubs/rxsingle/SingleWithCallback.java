// Stands for RxJava's Single doOnError operator under the name the first commit's code uses; hands
// on to the real io.reactivex.internal.operators.single.SingleDoOnError.
package rxsingle;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.single.SingleDoOnError;

public final class SingleWithCallback<T> extends Single<T> {
    private final SingleSource<T> source;
    private final Consumer<? super Throwable> onError;

    public SingleWithCallback(SingleSource<T> source, Consumer<? super Throwable> onError) {
        this.source = source;
        this.onError = onError;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        new SingleDoOnError<T>(source, onError).subscribe(observer);
    }
}
