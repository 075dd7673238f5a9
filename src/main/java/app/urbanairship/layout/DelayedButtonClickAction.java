/*
 * Does the same tick handling as ButtonClickAction, but first cancels the job held in model.s, if
 * there is one. Only then does it remove itself from model.x and dispatch the button's behaviors,
 * actions and current snapshot to the model.
 */
package app.urbanairship.layout;

import com.urbanairship.android.layout.model.BaseModel;
import com.urbanairship.android.layout.property.ButtonClickBehaviorType;

import java.util.List;
import java.util.Map;

import actions.Action;
import app.keyboard.ElapsedTimer;
import automation.AutomatedAction;
import kotlinx.coroutines.JobSupport;
import state.ViewState;

public final class DelayedButtonClickAction extends ElapsedTimer {
    public final com.urbanairship.android.layout.model.g_2 model;
    public final AutomatedAction buttonInfo;

    public DelayedButtonClickAction(com.urbanairship.android.layout.model.g_2 model, AutomatedAction buttonInfo, long tickIntervalMs) {
        super(tickIntervalMs);
        this.model = model;
        this.buttonInfo = buttonInfo;
    }

    @Override
    public final void onTick() {
        // A null job is skipped, and the rest of the tick still runs.
        JobSupport job = model.s;
        if (job != null) {
            job.cancel(null);
        }

        model.x.remove(this);
        // Null behaviors or null actions are each skipped on their own; model.n is still called
        // with the current snapshot.
        AutomatedAction buttonInfo = this.buttonInfo;
        List<ButtonClickBehaviorType> buttonBehaviors = buttonInfo.behaviors;
        if (buttonBehaviors != null) {
            model.l(buttonBehaviors);
        }

        Map<String, Action> buttonActions = buttonInfo.actions;
        if (buttonActions != null) {
            BaseModel.j(model, buttonActions);
        }

        model.n(buttonInfo, (ViewState.Snapshot) model.r.b.getValue());
    }
}
