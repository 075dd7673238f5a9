/*
 * Reacts to a switch flip in one of two ways, chosen by ruleId. With 0, ruleRef must be a
 * ConfigEntry: its consent manager records the new vendor consent under the "iab" key, and then
 * its consent store redraws the switch with the enabled or disabled label. With any other id,
 * ruleRef must be a ToggleRow.ConsentHolder that is also a ChannelBooleanListener, and it simply
 * receives the new state. A ruleRef of the wrong type for its id fails with ClassCastException on
 * the first flip.
 */
package app.callbacks;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.keyboard.ChannelBooleanListener;
import toggle.ToggleRow;

/**
 * Checked-change listener whose behaviour is selected by a type index:
 * 0 updates the IAB vendor consent, any other value forwards the new state.
 */
public final class ConsentToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final int ruleId;
    public final Object ruleRef;

    public ConsentToggleListener(Object ruleRef, int ruleId) {
        this.ruleId = ruleId;
        this.ruleRef = ruleRef;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.ruleId) {
            case 0:
                ConfigEntry ruleRef = (ConfigEntry) this.ruleRef;
                ruleRef.consentManager.updateVendorConsent("iab", ruleRef.vendorId, z);
                Context context;
                SwitchCompat consentSwitch;
                String groupKey;
                String text;
                // Only the label differs between the branches: enabledLabel when z is true,
                // disabledLabel otherwise.
                if (z) {
                    context = ruleRef.context;
                    consentSwitch = ruleRef.consentSwitch;
                    groupKey = ruleRef.groupKey;
                    text = ruleRef.enabledLabel;
                } else {
                    context = ruleRef.context;
                    consentSwitch = ruleRef.consentSwitch;
                    groupKey = ruleRef.groupKey;
                    text = ruleRef.disabledLabel;
                }
                ruleRef.consentStore.updateConsentSwitch(context, consentSwitch, groupKey, text);
                return;
            default:
                ((ChannelBooleanListener) ((ToggleRow.ConsentHolder) this.ruleRef)).onChanged(z);
                return;
        }
    }
}
