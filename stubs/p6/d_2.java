// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served by the registry):
// a double point under its short name (fields b = x, c = y): a value turned into pixels.
package p6;

public final class d_2 {
    public double b;
    public double c;

    public d_2(double x, double y) {
        b = x;
        c = y;
    }
}
