/*
 * Builds, in code, the bottom sheet of a single vendor, whose two switches start from the consent
 * SDK's locally stored vendor choices. newInstance hands the SDK and vendor JSON straight to the
 * fragment and also stores the JSON text in its arguments, so onCreate can rebuild the fields when
 * the fragment exists without them. onCreateView relies on onCreate having run, since it reads
 * consentManager, vendorId and groupKey. Its public fields are shared with the listener classes
 * that receive this fragment.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.nbcuni.telemundostation.houston.R;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import org.json.JSONException;
import org.json.JSONObject;

import consent.ConsentStore;
import events.UiEventListener;

/**
 * The consent sheet of one IAB vendor (its JSON: "id", "name"): a consent switch and a
 * legitimate-interest switch showing the SDK's local choices. The legitimate-interest switch writes
 * through LegitInterestToggleListener; the sheet opens through PreferenceSheetShowListener and
 * closes on back through PreferenceBackKeyListener, which then calls the onBackListener.
 */
public class ConfigEntry extends BottomSheetDialogFragment {

    /** Told when the sheet was closed with the back key. */
    public interface OnBackListener {
        void onBack();
    }

    /**
     * Null here marks a fragment that did not come through newInstance, which is what onCreate
     * checks before rebuilding.
     */
    public OTPublishersHeadlessSDK consentManager;
    public final ConsentStore consentStore = new ConsentStore();
    @Nullable
    public JSONObject purposeJson;
    /**
     * Trimmed vendor id, passed with "iab" to the SDK's local consent lookups.
     */
    public String vendorId = "";
    /** The vendor's name: the group the switch labels are spoken for. */
    public String groupKey = "";
    /**
     * Filled from string resources in onCreateView; each switch's checked state picks this label
     * or disabledLabel for ConsentStore.
     */
    public String enabledLabel = "";
    public String disabledLabel = "";
    public Context context;
    public SwitchCompat consentSwitch;
    public SwitchCompat legitSwitch;
    public BottomSheetDialog bottomSheet;
    @Nullable
    public OnBackListener onBackListener;
    /** The app's listener for the sheet's toggle events (15 consent, 16 legitimate interest). */
    @Nullable
    public UiEventListener eventListener;

    @NonNull
    public static ConfigEntry newInstance(@NonNull OTPublishersHeadlessSDK sdk, @NonNull JSONObject vendor,
                                          @Nullable OnBackListener onBackListener) {
        ConfigEntry entry = new ConfigEntry();
        Bundle args = new Bundle();
        // Fields set directly below are lost if the system recreates the fragment; the arguments
        // keep the vendor as JSON text for onCreate to parse back.
        args.putString("vendor", vendor.toString());
        entry.setArguments(args);
        entry.consentManager = sdk;
        entry.purposeJson = vendor;
        // optString gives "" for a missing "id", so vendorId is never null.
        entry.vendorId = vendor.optString("id").trim();
        entry.groupKey = vendor.optString("name");
        entry.onBackListener = onBackListener;
        return entry;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system, the sheet takes the SDK anew and its vendor from the arguments.
        if (consentManager == null) {
            consentManager = new OTPublishersHeadlessSDK(requireContext());
            try {
                // A parse failure is rethrown unchecked, so creation stops rather than going on
                // with no vendor.
                purposeJson = new JSONObject(requireArguments().getString("vendor"));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            vendorId = purposeJson.optString("id").trim();
            groupKey = purposeJson.optString("name");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The dialog exists before it shows, so the show listener can be attached here.
        dialog.setOnShowListener(new PreferenceSheetShowListener(this));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        context = requireContext();
        enabledLabel = getString(R.string.ot_consent_given);
        disabledLabel = getString(R.string.ot_consent_not_given);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(context);
        name.setText(groupKey);
        layout.addView(name);

        consentSwitch = new SwitchCompat(context);
        consentSwitch.setText(R.string.ot_vendor_consent);
        // Only a local value of exactly 1 turns the switch on; for example, 0 or any other code
        // shows it off.
        consentSwitch.setChecked(consentManager.getVendorConsentLocal("iab", vendorId) == 1);
        layout.addView(consentSwitch);

        legitSwitch = new SwitchCompat(context);
        legitSwitch.setText(R.string.ot_vendor_legit_interest);
        legitSwitch.setChecked(consentManager.getVendorLegitInterestLocal("iab", vendorId) == 1);
        layout.addView(legitSwitch);

        // The label follows the state just set: a checked switch gets enabledLabel, an unchecked
        // one disabledLabel.
        consentStore.updateConsentSwitch(context, consentSwitch, groupKey,
                consentSwitch.isChecked() ? enabledLabel : disabledLabel);
        consentStore.updateConsentSwitch(context, legitSwitch, groupKey,
                legitSwitch.isChecked() ? enabledLabel : disabledLabel);
        // The listeners are attached only after the initial setChecked calls, so loading the
        // stored state does not fire them.
        consentSwitch.setOnCheckedChangeListener(new ConsentToggleListener(this, 0));
        legitSwitch.setOnCheckedChangeListener(new LegitInterestToggleListener(this));
        consentSwitch.setOnClickListener(new NavClickListener(this, 0));
        legitSwitch.setOnClickListener(new ViewClickListener2(this, ViewClickListener2.ENTRY));
        return layout;
    }
}
