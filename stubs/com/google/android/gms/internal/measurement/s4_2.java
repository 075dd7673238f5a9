// Stands for the argument checks of Google Play services measurement's script interpreter under the
// short name s4_2: f(state) requires an execution context, k(arguments, name, n) requires at least n arguments, n(arguments, name, n) at most n.
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class s4_2 {
    private s4_2() {
    }

    public static void k(List<?> arguments, String name, int count) {
        if (arguments.size() < count) {
            throw new IllegalArgumentException(String.format(
                    "%s operation requires at least %s parameters found %s", name, count, arguments.size()));
        }
    }

    public static void n(List<?> arguments, String name, int count) {
        if (arguments.size() > count) {
            throw new IllegalArgumentException(String.format(
                    "%s operation requires at most %s parameters found %s", name, count, arguments.size()));
        }
    }

    public static void f(n5 state) {
        if (state == null) {
            throw new IllegalStateException("Interpreter context is missing");
        }
    }
}
