// Short name of the shrunk build for Kotlin's MapsKt: D() is emptyMap(), handed on to the real one.
package kotlin.collections;

import java.util.Map;

public final class f_2 {
    private f_2() {
    }

    public static <K, V> Map<K, V> D() {
        return MapsKt.emptyMap();
    }
}
