// Stands for the Open Measurement SDK's AdSession under the short name e_2: f is set once the
// session started, g once it finished.
package pd;

public final class e_2 {
    public boolean f;
    public boolean g;
}
