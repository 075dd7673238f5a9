// Stand-in for Airship's in-app message (Airship's in-app automation SDK is not served): its id,
// and its display content (for a full-screen message, the app's FullScreenContent).
package inapp;

import java.io.Serializable;

public final class InAppMessage implements Serializable {
    public final String id;
    private final Serializable displayContent;

    public InAppMessage(String id, Serializable displayContent) {
        this.id = id;
        this.displayContent = displayContent;
    }

    public Object getDisplayContent() {
        return displayContent;
    }

    @Override
    public String toString() {
        return "InAppMessage{" + id + "}";
    }
}
