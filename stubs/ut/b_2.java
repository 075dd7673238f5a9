// Stands for OkHttp's internal hex-digit helper (Char.parseHexDigit) under the short name b_2.r.
package ut;

public final class b_2 {
    private b_2() {
    }

    /** Returns the value of the hex digit c (0-9, a-f, A-F), or -1 when c is no hex digit. */
    public static int r(char c) {
        if (c >= '0' && c <= '9') return c - '0';
        if (c >= 'a' && c <= 'f') return c - 'a' + 10;
        if (c >= 'A' && c <= 'F') return c - 'A' + 10;
        return -1;
    }
}
