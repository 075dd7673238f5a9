// Stands for a lambda holder of the in-app messaging SDK under the short name the first commit's
// code uses. Kind 6: an impression -> its campaign id.
package androidx.media3.common;

import campaigns.IdStore;

import io.reactivex.functions.Function;

public final class g_2 implements Function<Object, String> {
    private final int kind;

    public g_2(int kind) {
        this.kind = kind;
    }

    @Override
    public String apply(Object o) {
        if (kind == 6) {
            return ((IdStore.Impression) o).campaignId;
        }
        throw new IllegalStateException("Unsupported kind " + kind);
    }
}
