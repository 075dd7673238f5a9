// Stands for a library's second delegate kind under the short name i_2, used once a default
// delegate (ep.l0_2.e) is installed.
package c8;

public class i_2 implements ep.b0 {
    public i_2() {
    }
}
