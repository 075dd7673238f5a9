// Stand-in for Firebase In-App Messaging's model CardMessage under its short name (SDK not served):
// d title, e body (may be null), g primary action, h secondary action (may be null).
package fc;

public class f_2 extends i_2 {
    public final n_2 d;
    public final n_2 e;
    public final a_2 g;
    public final a_2 h;

    public f_2(n_2 title, n_2 body, a_2 primaryAction, a_2 secondaryAction) {
        this.d = title;
        this.e = body;
        this.g = primaryAction;
        this.h = secondaryAction;
    }
}
