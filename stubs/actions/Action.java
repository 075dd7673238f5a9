// Stand-in for an Airship action value (Airship's SDK is not served): the value an action is run
// with (for example a deep link's URL).
package actions;

public final class Action {
    public final Object value;

    public Action(Object value) {
        this.value = value;
    }
}
