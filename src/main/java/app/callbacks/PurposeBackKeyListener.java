package app.callbacks;

import android.content.DialogInterface;
import android.view.KeyEvent;

import helper.FeatureFlags;

/**
 * Key listener for the purpose list bottom sheet.
 * Dismisses the sheet and notifies the helper on back press.
 */
public final class PurposeBackKeyListener implements DialogInterface.OnKeyListener {

    public final PurposeListSheet fragment;

    public PurposeBackKeyListener(PurposeListSheet host) {
        this.fragment = host;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        PurposeListSheet f = fragment;
        if (FeatureFlags.isBackKey(keyCode, event)) {
            // The helper is released only after dismissal, and only for a key accepted by
            // FeatureFlags.isBackKey. The event is never consumed.
            f.dismiss();
            f.themeHelper.release();
        }
        return false;
    }
}
