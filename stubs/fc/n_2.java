// Stand-in for Firebase In-App Messaging's model Text under its short name (SDK not served):
// a the text.
package fc;

public class n_2 {
    public final String a;

    public n_2(String text) {
        this.a = text;
    }
}
