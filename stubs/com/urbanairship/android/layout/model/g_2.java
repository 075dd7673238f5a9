// Stand-in for Airship's layout button model under the short name g_2 (Airship's layout SDK is not
// served): x holds the button's pending tap timers, s the job of a pending delayed tap, r the
// layout's state (r.b, its current snapshot). l(behaviors) applies a tap's behaviours (kept in
// appliedBehaviors), n(info, state) reports the tap (kept in reportedTaps).
package com.urbanairship.android.layout.model;

import automation.AutomatedAction;
import com.urbanairship.android.layout.property.ButtonClickBehaviorType;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import state.ViewState;

public final class g_2 extends BaseModel {
    public final List<Object> x = new CopyOnWriteArrayList<>();
    public JobSupport s;
    public final LayoutState r = new LayoutState();
    public final List<ButtonClickBehaviorType> appliedBehaviors = new ArrayList<>();
    public final List<AutomatedAction> reportedTaps = new ArrayList<>();

    public void l(List<ButtonClickBehaviorType> behaviors) {
        appliedBehaviors.addAll(behaviors);
    }

    public void n(AutomatedAction info, ViewState.Snapshot state) {
        reportedTaps.add(info);
    }

    /** The layout's state: b is the current snapshot. */
    public static final class LayoutState {
        public final MutableStateFlow<ViewState.Snapshot> b = StateFlowKt.MutableStateFlow(new ViewState.Snapshot(null));
    }
}
