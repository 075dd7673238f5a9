// Stands for a short-named string helper the code calls from androidx.browser (not in the real
// library under this name): c(a, b, c) joins three strings.
package androidx.browser.browseractions;

public final class b_2 {
    private b_2() {
    }

    public static String c(String a, String b, String c) {
        return a + b + c;
    }
}
