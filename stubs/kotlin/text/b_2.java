// Stands for a part of the Kotlin standard library's string functions (kotlin.text.StringsKt)
// under the short name the first commit's code uses; the members hand on to kotlin.text.StringsKt.
package kotlin.text;

public class b_2 extends a_2 {
    /** substringAfterLast(delimiter, missingDelimiterValue). */
    public static String I0(String string, String delimiter, String missingDelimiterValue) {
        return StringsKt.substringAfterLast(string, delimiter, missingDelimiterValue);
    }
}
