/*
 * Prepares the preference sheet each time it is shown. It keeps the dialog on the host, lets the
 * consent store apply its layout for the activity and blocks cancelling. It titles the sheet from
 * the purpose JSON and attaches PreferenceBackKeyListener, so back dismisses the sheet and
 * notifies the host.
 */
package app.callbacks;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import consent.ConsentStore;

/**
 * Show listener that applies the dialog layout, disables cancelling,
 * sets the title and installs the back-key listener.
 */
public final class PreferenceSheetShowListener implements DialogInterface.OnShowListener {

    public final ConfigEntry fragment;

    public PreferenceSheetShowListener(ConfigEntry host) {
        this.fragment = host;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        ConfigEntry f = fragment;
        f.bottomSheet = (BottomSheetDialog) dialog;
        ConsentStore cs = f.consentStore;
        FragmentActivity activity = f.getActivity();
        BottomSheetDialog sheet = f.bottomSheet;
        cs.applyDialogLayout(activity, sheet);
        f.bottomSheet.setCancelable(false);

        // optString returns an empty string when "name" is absent, so the title is then blank.
        if (f.bottomSheet != null && f.purposeJson != null) {
            f.bottomSheet.setTitle(f.purposeJson.optString("name"));
        }
        f.bottomSheet.setOnKeyListener(new PreferenceBackKeyListener(f));
    }
}
