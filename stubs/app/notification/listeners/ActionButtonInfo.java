// Stands for Airship's ActionButtonInfo (urbanairship-core is not served): the notification button
// tapped, by its id, and whether it opens the app.
package app.notification.listeners;

public class ActionButtonInfo {
    public final String buttonId;
    public final boolean isForeground;

    public ActionButtonInfo(String buttonId, boolean isForeground) {
        this.buttonId = buttonId;
        this.isForeground = isForeground;
    }

    @Override
    public String toString() {
        return "ActionButtonInfo{buttonId='" + buttonId + "', isForeground=" + isForeground + "}";
    }
}
