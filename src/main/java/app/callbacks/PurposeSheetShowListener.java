/*
 * Prepares the purpose list sheet when it is shown. It stores the dialog on the host, applies the
 * consent store's layout for the activity and blocks cancelling. It titles the sheet from
 * purposeData and installs PurposeBackKeyListener for the back key.
 */
package app.callbacks;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import consent.ConsentStore;

/**
 * Show listener for the purpose list bottom sheet.
 * Applies theme layout, disables cancelling and sets the title.
 */
public final class PurposeSheetShowListener implements DialogInterface.OnShowListener {

    public final PurposeListSheet fragment;

    public PurposeSheetShowListener(PurposeListSheet host) {
        this.fragment = host;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        PurposeListSheet f = fragment;
        f.dialog = (BottomSheetDialog) dialogInterface;
        ConsentStore cs = f.consentStore;
        FragmentActivity activity = f.getActivity();
        BottomSheetDialog sheet = f.dialog;
        cs.applyDialogLayout(activity, sheet);
        f.dialog.setCancelable(false);
        if (f.dialog != null && f.purposeData != null) {
            // The title reads the capitalised "Name" key; JSON keys are case-sensitive, so a
            // missing key yields an empty title.
            f.dialog.setTitle(f.purposeData.optString("Name"));
        }
        f.dialog.setOnKeyListener(new PurposeBackKeyListener(f));
    }
}
