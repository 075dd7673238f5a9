// Stand-in for Airship's ActionArguments (urbanairship-core is not served): what an action is run
// with.
package actions;

public final class ActionArguments {
    public final ActionValue value;

    public ActionArguments(ActionValue value) {
        this.value = value;
    }
}
