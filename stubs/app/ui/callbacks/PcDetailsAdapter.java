// Stand-in for the consent SDK's preference-centre purpose list adapter (OneTrust native SDK UI,
// OTPCDetailsAdapter, not served by the registry): one row per purpose group of the downloaded
// domain data, a switch with the group's name, shown as recorded in the SDK (a group never chosen
// shows its default status; "always active" groups cannot be switched off). The app's
// GroupToggleListener records a switched group; for a sub-group (one naming a "Parent") the row's
// click runs ParentStatusClickListener, and the parent follows its sub-groups.
package app.ui.callbacks;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import org.json.JSONArray;
import org.json.JSONObject;

import events.UiEventListener;

public class PcDetailsAdapter extends RecyclerView.Adapter<PcDetailsAdapter.PcDetailsViewHolder> {
    public final Context context;
    public final JSONArray groupsArray;
    public final OTPublishersHeadlessSDK consentStore;
    public final UiEventListener uiListener;
    /** Theme colours of the switches; empty: the SDK's default colours. */
    public String trackColor = "";
    public String thumbColorOn = "";
    public String thumbColorOff = "";
    /** The IAB illustrations' description text colour; empty: the SDK's default colour. */
    public String iabConfig = "";

    public PcDetailsAdapter(Context context, JSONArray groupsArray, OTPublishersHeadlessSDK consentStore, UiEventListener uiListener) {
        this.context = context;
        this.groupsArray = groupsArray == null ? new JSONArray() : groupsArray;
        this.consentStore = consentStore;
        this.uiListener = uiListener;
    }

    public static class PcDetailsViewHolder extends RecyclerView.ViewHolder {
        public final SwitchCompat toggleSwitch;
        /** The switch a sub-group's parent status is read from: the row's own switch. */
        public final SwitchCompat parentToggle;

        public PcDetailsViewHolder(SwitchCompat toggleSwitch) {
            super(toggleSwitch);
            this.toggleSwitch = toggleSwitch;
            this.parentToggle = toggleSwitch;
        }
    }

    @NonNull
    @Override
    public PcDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PcDetailsViewHolder(new SwitchCompat(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull PcDetailsViewHolder holder, int position) {
        JSONObject group = groupsArray.optJSONObject(position);
        if (group == null) return;
        String id = group.optString("CustomGroupId");
        String status = group.optString("Status");
        int saved = consentStore.getPurposeConsentLocal(id);
        SwitchCompat toggle = holder.toggleSwitch;
        toggle.setOnCheckedChangeListener(null);
        toggle.setText(group.optString("GroupName", id));
        toggle.setChecked(saved == -1 ? status.startsWith("always") || "active".equals(status) : saved == 1);
        toggle.setEnabled(!status.startsWith("always"));
        toggle.setOnCheckedChangeListener(new GroupToggleListener(this, group, holder));
        if (!group.optString("Parent").isEmpty()) {
            toggle.setOnClickListener(new ParentStatusClickListener(this, position, holder));
        }
    }

    @Override
    public int getItemCount() {
        return groupsArray.length();
    }

    /** The parent group is given consent while any of its sub-groups is, and loses it when none is. */
    public void updateParentStatus(String parentId, String groupId, boolean checked, boolean notify) {
        if (parentId == null || parentId.isEmpty()) return;
        boolean anyOn = checked;
        for (int i = 0; i < groupsArray.length(); i++) {
            JSONObject group = groupsArray.optJSONObject(i);
            if (group == null || !parentId.equals(group.optString("Parent"))) continue;
            String id = group.optString("CustomGroupId");
            if (!id.equals(groupId) && consentStore.getPurposeConsentLocal(id) == 1) anyOn = true;
        }
        consentStore.updatePurposeConsent(parentId, anyOn);
    }
}
