// Stands for a lambda holder of the in-app messaging SDK under the short name the first commit's
// code uses. Kind 8: an iterable -> an Observable of its items (Observable.fromIterable).
package androidx.media3.common;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class f_2 implements Function<Object, ObservableSource<Object>> {
    private final int kind;

    public f_2(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ObservableSource<Object> apply(Object o) {
        if (kind == 8) {
            return Observable.fromIterable((Iterable<Object>) o);
        }
        throw new IllegalStateException("Unsupported kind " + kind);
    }
}
