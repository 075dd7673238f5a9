// Stands for the compiler-generated string-template helper under the short name the first-commit
// Java code calls (androidx.compose.animation.g_2.d): prefix + value + suffix, as a Kotlin string
// template "prefix${value}suffix" concatenates.
package androidx.compose.animation;

public final class g_2 {
    private g_2() {
    }

    public static String d(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }
}
