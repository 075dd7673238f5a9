// Stand-in for Airship's ActionResult (urbanairship-core is not served): what running an action
// gave; empty() carries no value.
package actions;

import values.Action;

public final class ActionResult {
    public final Action value;

    private ActionResult(Action value) {
        this.value = value;
    }

    public static ActionResult empty() {
        return new ActionResult(Action.NULL);
    }
}
