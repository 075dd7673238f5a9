// Stand-in for Firebase In-App Messaging's model Button under its short name (SDK not served):
// a the button text.
package fc;

public class d_2 {
    public final n_2 a;

    public d_2(n_2 text) {
        this.a = text;
    }
}
