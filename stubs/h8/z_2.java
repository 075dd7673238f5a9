// Stands for the Google Play services measurement flag registry under the short name z_2; reading
// a_5 loads the class and so registers its flags.
package h8;

public final class z_2 {
    public static final z_2 a_5 = new z_2();

    private z_2() {
    }
}
