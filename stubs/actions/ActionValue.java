// Stand-in for Airship's ActionValue (urbanairship-core is not served): the value an action runs
// with, its JSON value in action.
package actions;

import values.Action;
import values.ActionMap;

public final class ActionValue {
    public final Action action;

    public ActionValue(Action action) {
        this.action = action == null ? Action.NULL : action;
    }

    public String getString() {
        return action.getString();
    }

    public ActionMap getMap() {
        return action.getMap();
    }
}
