// Stands for a lambda holder of the in-app messaging SDK under the short name the first commit's
// code uses. Kind 7: passes only a campaign not shown before (the "already impressed" value is false).
package androidx.media3.common;

import io.reactivex.functions.Predicate;

public final class b_2 implements Predicate<Object> {
    private final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object o) {
        if (kind == 7) {
            return !((Boolean) o);
        }
        throw new IllegalStateException("Unsupported kind " + kind);
    }
}
