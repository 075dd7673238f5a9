// Stand-in for Airship's Action base class (urbanairship-core is not served): run() performs the
// action when it accepts the arguments and answers null when it does not.
package actions;

public abstract class BaseAction {
    public boolean acceptsArguments(ActionArguments arguments) {
        return true;
    }

    public abstract ActionResult perform(ActionArguments arguments);

    public final ActionResult run(ActionArguments arguments) {
        return acceptsArguments(arguments) ? perform(arguments) : null;
    }
}
