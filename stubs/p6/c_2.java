// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served by the registry):
// a float point under its short name (fields b = x, c = y): a data set's icons offset as the
// hourly chart's line renderer reads it.
package p6;

public final class c_2 {
    public float b;
    public float c;

    public c_2(float x, float y) {
        b = x;
        c = y;
    }

    /** A copy of point, for the caller to change. */
    public static c_2 c(c_2 point) {
        return new c_2(point.b, point.c);
    }

    /** The library pools points; here each one is a fresh object, so nothing is kept. */
    public static void d(c_2 point) {
    }
}
