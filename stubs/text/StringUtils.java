// Stand-in for Airship's UAStringUtil (urbanairship-core is not served) under the name the first
// commit's code uses: isEmpty is true for null or "".
package text;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
