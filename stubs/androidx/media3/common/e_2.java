// Stands for a lambda holder of the in-app messaging SDK under the short name the first commit's
// code uses. Kind 6: an impression list -> the impressions already seen.
package androidx.media3.common;

import campaigns.IdStore;

import io.reactivex.functions.Function;

public final class e_2 implements Function<Object, Object> {
    private final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object o) {
        if (kind == 6) {
            return ((IdStore.ImpressionList) o).seen;
        }
        throw new IllegalStateException("Unsupported kind " + kind);
    }
}
