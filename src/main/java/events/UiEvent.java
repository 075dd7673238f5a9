package events;

import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason;

/**
 * An event of the consent screens, handed to the app's {@link UiEventListener}. {@link #type}
 * says what happened (e.g. 2 banner shown, 5 display reason, 11/15 toggles, 17 confirm); the other
 * fields carry what that kind of event is about: the purpose/vendor/group id and the new consent
 * status (1 given, 0 withdrawn), a message, or the reason the banner was shown.
 */
public class UiEvent {
    public final int type;
    public String message;
    public String id;
    public String subjectId;
    public String groupId;
    public int status;
    public int state;
    public int consentStatus;
    public int value;
    /** The vendor list the vendor of a toggle event belongs to ("iab", "google", "general"). */
    public String group;
    public OTUIDisplayReason displayReason;
    /** What the user did, as the banner names it (e.g. "Banner - Back"). */
    public String label;
    /** The interaction that closed the banner (e.g. "Banner - Close"); may be null. */
    public String actionKey;

    public UiEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "UiEvent{type=" + type + ", id=" + (id != null ? id : subjectId != null ? subjectId : groupId)
                + ", message=" + message + "}";
    }
}
