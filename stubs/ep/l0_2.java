// Stands for a library's default delegate under the short name l0_2. e holds the delegate installed
// for the process, null while none is.
package ep;

public class l0_2 implements b0 {
    public static b0 e;

    public l0_2() {
    }
}
