package app.weather;

import android.content.DialogInterface;

import app.weather.LocationPermissionDialog;

/**
 * Dismisses a dialog when one of its buttons is clicked.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {

    /** Whenever a button is clicked, dismiss the dialog. */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Read but not used.
        final int stabilityParameters = LocationPermissionDialog.stabilityParameters;
        // Whichever button was pressed, the index i is ignored and the only action is dismissing.
        dialogInterface.dismiss();
    }
}
