// Stand-in for Airship's base layout model (Airship's layout SDK is not served): j(model, actions)
// runs a model's actions, which here are kept in runActions in the order run (there is no action
// runner).
package com.urbanairship.android.layout.model;

import actions.Action;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseModel {
    public final List<Map<String, Action>> runActions = new ArrayList<>();

    public static void j(BaseModel model, Map<String, Action> actions) {
        model.runActions.add(actions);
    }
}
