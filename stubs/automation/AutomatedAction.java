// Stand-in for Airship's layout button info (Airship's layout SDK is not served): the button's id,
// the behaviours its tap has and the actions (by name) it runs; either may be null.
package automation;

import actions.Action;
import com.urbanairship.android.layout.property.ButtonClickBehaviorType;
import java.util.List;
import java.util.Map;

public final class AutomatedAction {
    public final String identifier;
    public final List<ButtonClickBehaviorType> behaviors;
    public final Map<String, Action> actions;

    public AutomatedAction(String identifier, List<ButtonClickBehaviorType> behaviors, Map<String, Action> actions) {
        this.identifier = identifier;
        this.behaviors = behaviors;
        this.actions = actions;
    }
}
