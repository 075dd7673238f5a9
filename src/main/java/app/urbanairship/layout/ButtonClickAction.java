/*
 * Timer callback for a button. On its tick it removes itself from model.x and passes the button's
 * behaviors to model.l and its actions to BaseModel.j when present. Finally it calls model.n with
 * the button info and the current snapshot read from model.r.b.
 */
package app.urbanairship.layout;

import com.urbanairship.android.layout.model.BaseModel;
import com.urbanairship.android.layout.property.ButtonClickBehaviorType;

import java.util.List;
import java.util.Map;

import actions.Action;
import app.keyboard.ElapsedTimer;
import automation.AutomatedAction;
import state.ViewState;

public final class ButtonClickAction extends ElapsedTimer {
    public final com.urbanairship.android.layout.model.g_2 model;
    public final AutomatedAction buttonInfo;

    public ButtonClickAction(com.urbanairship.android.layout.model.g_2 model, AutomatedAction buttonInfo, long tickIntervalMs) {
        super(tickIntervalMs);
        this.model = model;
        this.buttonInfo = buttonInfo;
    }

    @Override
    public final void onTick() {

        // Removing itself first means the entry is gone before any handler runs.
        model.x.remove(this);

        List<ButtonClickBehaviorType> behaviorTypes = buttonInfo.behaviors;
        if (behaviorTypes != null) {
            model.l(behaviorTypes);
        }

        Map<String, Action> actions = buttonInfo.actions;
        if (actions != null) {
            BaseModel.j(model, actions);
        }

        (model).n(buttonInfo, ((ViewState.Snapshot)model.r.b.getValue()));
    }
}
