// Stands for a collections helper under the short name c_2: q(element) is
// java.util.Collections.singletonList, an immutable list holding just that element.
package ci;

import java.util.Collections;
import java.util.List;

public final class c_2 {
    private c_2() {
    }

    public static <T> List<T> q(T element) {
        return Collections.singletonList(element);
    }
}
