// Stand-in for a shrunk string helper under the short name the consent theme code calls (i_2.e):
// appends a value and a suffix and returns the text.
package androidx.compose.animation;

public final class i_2 {
    private i_2() {}

    public static String e(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
