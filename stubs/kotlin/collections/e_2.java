// Stands for the Kotlin standard library's collection functions (kotlin.collections.CollectionsKt)
// under the short names the first commit's code calls; each hands on to the real function.
package kotlin.collections;

import java.util.List;

public final class e_2 {
    private e_2() {
    }

    /** first(): the first element; throws NoSuchElementException when the list is empty. */
    public static <T> T s0(List<? extends T> list) {
        return CollectionsKt.first(list);
    }
}
