// Stands for a lambda holder of the map SDK (Pangea) under the short name the first commit's code
// uses (the real media3 library has no such class). Kind 6: passes only a long touch that hit one
// of the layer's drawn overlays (a touch beside them is dropped).
package androidx.media3.common;

import com.weather.pangea.event.MapLongTouchedResultEvent;

import io.reactivex.functions.Predicate;

public final class d_2 implements Predicate<Object> {
    private final int kind;

    public d_2(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object o) {
        if (kind == 6) {
            return ((MapLongTouchedResultEvent) o).getOverlay() != null;
        }
        throw new IllegalStateException("Unsupported kind " + kind);
    }
}
