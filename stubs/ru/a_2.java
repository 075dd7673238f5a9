// Stands for Timber's Forest under the short names the deep link code calls (ru.a_2.a): a is a
// debug message, b a throwable, d a warning. Each hands on to timber.log.Timber.
package ru;

import timber.log.Timber;

public final class a_2 {
    public static final a_2 a = new a_2();

    private a_2() {
    }

    public void a(String message, Object... args) {
        Timber.d(message, args);
    }

    public void b(Throwable t) {
        Timber.e(t);
    }

    public void d(String message, Object... args) {
        Timber.w(message, args);
    }
}
