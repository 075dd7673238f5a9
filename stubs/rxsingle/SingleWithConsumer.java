// Stands for RxJava's Single doOnSuccess operator under the name the first commit's code uses;
// hands on to the real io.reactivex.internal.operators.single.SingleDoOnSuccess.
package rxsingle;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;

public final class SingleWithConsumer<T> extends Single<T> {
    private final SingleSource<T> source;
    private final Consumer<? super T> onSuccess;

    public SingleWithConsumer(SingleSource<T> source, Consumer<? super T> onSuccess) {
        this.source = source;
        this.onSuccess = onSuccess;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        new SingleDoOnSuccess<T>(source, onSuccess).subscribe(observer);
    }
}
