/*
 * Runs one of two click behaviours, chosen by the action code given at construction; the types
 * held in target and extra depend on that code. Action 0 expects a PcDetailsAdapter and a
 * JSONObject and opens an illustration dialog. Any other value expects a GroupConsentFragment and
 * a group id String and applies the parent legitimate-interest toggle. Objects of the other
 * branch's types throw ClassCastException on click.
 */
package app.ui.callbacks;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks.IabIllustrationFragment;
import app.consent.banner.GroupConsentFragment;
import consent.ConsentStore;
import events.UiEvent;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object extra;

    public MultiActionClickListener(int action, Object target, Object extra) {
        this.action = action;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                // Opens the IAB illustration details dialog
                PcDetailsAdapter adapter = (PcDetailsAdapter) this.target;
                JSONObject json = (JSONObject) this.extra;
                adapter.getClass();
                IabIllustrationFragment fragment = new IabIllustrationFragment();
                Bundle args = new Bundle();
                args.putString("string", "OT_IAB_ILLUSTRATION_DETAILS_TAG");
                fragment.setArguments(args);
                fragment.descTextColor = adapter.iabConfig;
                fragment.illustrationJson = json;
                fragment.consentStore = adapter.consentStore;
                if (fragment.isAdded()) return;
                // The adapter's context must be a FragmentActivity, because the dialog is shown
                // through its support fragment manager.
                FragmentActivity activity = (FragmentActivity) adapter.context;
                fragment.show(activity.getSupportFragmentManager(), "OT_IAB_ILLUSTRATION_DETAILS_TAG");
                return;
            default:
                // Toggles the legitimate interest of the parent group
                GroupConsentFragment gcf = (GroupConsentFragment) this.target;
                String groupId = (String) this.extra;
                int level = GroupConsentFragment.LOG_TAG_LEVEL;
                gcf.getClass();
                try {
                    // The click has already changed the toggle, so its current checked state is
                    // the value stored and reported.
                    boolean val = gcf.parentToggle.isChecked();
                    SwitchCompat currentToggle = gcf.parentToggle;
                    gcf.consentInfo.updatePurposeLegitInterest(groupId, val);
                    UiEvent evt = new UiEvent(11);
                    evt.groupId = groupId;
                    evt.value = val ? 1 : 0;
                    gcf.consentStore.getClass();
                    // The store is updated before the type 11 event is sent, and the parent toggle
                    // and subgroups are refreshed only after both succeed. A JSONException skips
                    // the remaining steps and is logged.
                    gcf.consentStore.dispatchEvent(evt, gcf.uiListener);
                    gcf.updateParentToggle(val, currentToggle);
                    gcf.setSubgroupsEnabled(gcf.parentToggle, true);
                } catch (JSONException e) {
                    androidx.compose.foundation.h_2.e(e, new StringBuilder("Error in setting subgroup consent parent for parentGroupLegitIntToggle "), 6, "OneTrust");
                }
        }
    }
}
