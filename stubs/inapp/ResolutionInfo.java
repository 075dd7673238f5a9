// Stand-in for Airship's in-app resolution info (Airship's in-app automation SDK is not served):
// how a shown message ended: dismissed by the user, or by a button (named).
package inapp;

import java.io.Serializable;

public final class ResolutionInfo implements Serializable {
    public final String type;
    public final ButtonInfo buttonInfo;

    private ResolutionInfo(String type, ButtonInfo buttonInfo) {
        this.type = type;
        this.buttonInfo = buttonInfo;
    }

    public static ResolutionInfo dismissed() {
        return new ResolutionInfo("user_dismissed", null);
    }

    public static ResolutionInfo buttonPressed(ButtonInfo buttonInfo) {
        return new ResolutionInfo("button_click", buttonInfo);
    }
}
