// Stands for the Kotlin standard library's setOf(element) under the short name the first commit's
// code uses in this package; hands on to java.util.Collections.singleton.
package com.google.firebase.perf.util;

import java.util.Collections;
import java.util.Set;

public final class i_2 {
    private i_2() {
    }

    public static <T> Set<T> g(T element) {
        return Collections.singleton(element);
    }
}
