// Stand-in for Airship's in-app button info (Airship's in-app automation SDK is not served): the
// button's id and label.
package inapp;

import java.io.Serializable;

public final class ButtonInfo implements Serializable {
    public final String id;
    public final String label;

    public ButtonInfo(String id, String label) {
        this.id = id;
        this.label = label;
    }
}
