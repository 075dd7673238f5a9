// Stand-in for Firebase In-App Messaging's model Action under its short name (SDK not served):
// a the action URL, b the button (may be null).
package fc;

public class a_2 {
    public final String a;
    public final d_2 b;

    public a_2(String actionUrl, d_2 button) {
        this.a = actionUrl;
        this.b = button;
    }
}
