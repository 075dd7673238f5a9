/*
 * Forwards a click on a row's parent toggle to the adapter, passing the row group's Parent value,
 * its CustomGroupId and the toggle's checked state.
 */
package app.ui.callbacks;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;

public final class ParentStatusClickListener implements View.OnClickListener {
    public final int position;
    public final PcDetailsAdapter.PcDetailsViewHolder holder;
    public final PcDetailsAdapter adapter;

    public ParentStatusClickListener(PcDetailsAdapter adapter, int position, PcDetailsAdapter.PcDetailsViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        JSONArray groups = this.adapter.groupsArray;
        try {
            // The position is fixed at construction. A missing Parent key throws JSONException,
            // which is logged, while a missing CustomGroupId becomes an empty string.
            this.adapter.updateParentStatus(groups.getJSONObject(this.position).getString("Parent"),
                    groups.getJSONObject(this.position).optString("CustomGroupId", ""), this.holder.parentToggle.isChecked(), false);
        } catch (JSONException e) {
            androidx.compose.foundation.h_2.e(e, new StringBuilder("Error while setting parent status "), 6, "OTPCDetailsAdapter");
        }
    }
}
