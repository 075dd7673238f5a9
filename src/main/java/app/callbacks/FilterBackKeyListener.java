/*
 * Handles keys on the SDK list filter dialog. When FeatureFlags.isBackKey accepts the event, the
 * fragment's selectedFilters is reset to savedFilters, which drops unapplied choices, and the
 * sheet is dismissed.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.view.KeyEvent;

import helper.FeatureFlags;

/**
 * Restores the saved filter state and dismisses the filter sheet on back.
 */
public final class FilterBackKeyListener implements DialogInterface.OnKeyListener {

    public final OtSdkListFilterFragment fragment;

    public FilterBackKeyListener(OtSdkListFilterFragment host) {
        this.fragment = host;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        OtSdkListFilterFragment f = fragment;
        if (FeatureFlags.isBackKey(keyCode, event)) {
            f.selectedFilters = f.savedFilters;
            f.dismiss();
        }
        // Returning false leaves the event unconsumed.
        return false;
    }
}
