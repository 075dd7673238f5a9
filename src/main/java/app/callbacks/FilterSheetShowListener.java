/*
 * Runs when the filter bottom sheet appears. It stores the shown dialog on the fragment and has
 * the fragment's FeatureFlags apply its theme layout. It then stops the sheet from being cancelled
 * or closed by outside taps, and installs FilterBackKeyListener so back restores the saved filters
 * before dismissing.
 */
package app.callbacks;

import android.content.Context;
import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import helper.FeatureFlags;

/**
 * Show listener for the filter bottom sheet.
 * Applies theme layout and prevents dismissal via touch outside.
 */
public final class FilterSheetShowListener implements DialogInterface.OnShowListener {

    public final OtSdkListFilterFragment fragment;

    public FilterSheetShowListener(OtSdkListFilterFragment host) {
        this.fragment = host;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        OtSdkListFilterFragment f = fragment;
        f.dialog = (BottomSheetDialog) dialog;
        FeatureFlags flags = f.themeHelper;
        Context ctx = f.context;
        BottomSheetDialog sheet = f.dialog;
        flags.applyTheme(ctx, sheet);
        f.dialog.setCancelable(false);
        f.dialog.setCanceledOnTouchOutside(false);
        f.dialog.setOnKeyListener(new FilterBackKeyListener(f));
    }
}
