// Stands for a short-named string helper the code calls from androidx.browser (not in the real
// library under this name): c(a, b) joins two strings (a link and its url parameters).
package androidx.browser.browseractions;

public final class a_2 {
    private a_2() {
    }

    public static String c(String a, String b) {
        return a + b;
    }
}
