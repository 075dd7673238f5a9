/*
 * Records a flip of a vendor's legitimate-interest switch. The host's consent manager stores the
 * new state under the "iab" key and the host's vendorId. The host's consent store then redraws
 * legitSwitch with enabledLabel or disabledLabel, according to the new value.
 */
package app.callbacks;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import consent.ConsentStore;

/**
 * Listener for the legitimate-interest toggle of an IAB vendor.
 */
public final class LegitInterestToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final ConfigEntry fragment;

    public LegitInterestToggleListener(ConfigEntry host) {
        this.fragment = host;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean enabled) {
        fragment.consentManager.updateVendorLegitInterest("iab", fragment.vendorId, enabled);
        ConsentStore cs = fragment.consentStore;
        Context ctx;
        SwitchCompat toggle;
        String groupKey;
        String label;
        // The branches differ only in the label; the context, switch and group key are the same
        // either way.
        if (enabled) {
            ctx = fragment.context;
            toggle = fragment.legitSwitch;
            groupKey = fragment.groupKey;
            label = fragment.enabledLabel;
        } else {
            ctx = fragment.context;
            toggle = fragment.legitSwitch;
            groupKey = fragment.groupKey;
            label = fragment.disabledLabel;
        }
        cs.updateConsentSwitch(ctx, toggle, groupKey, label);
    }
}
