package app.weather;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import app.lang.Unit;
import app.location.LocationRequestData;
import app.location.db.LocationDao;
import app.ui.callbacks.Callback;

/**
 * Handles location settings and permission prompts.
 */
public interface LocationSettingsResolver {

    /**
     * Asks the user to resolve the location settings.
     *
     * @param context the {@link Context}
     * @param launcher the {@link ActivityResultLauncher} used to launch the request
     * @param onUserDenied callback invoked if the user denies the resolution
     */
    void b(Context context, ActivityResultLauncher<IntentSenderRequest> launcher, Callback<Unit> onUserDenied);

    /**
     * The flag tells the implementation whether the permission was already denied from the
     * settings screen.
     */
    void showLocationDialog(LocationRequestData requestData, LocationDao locationDao, boolean isPermissionDeniedFromSettings);

    void dismissRationale();

    /**
     * Called when the user denies the location permission.
     */
    void onPermissionDenied();
}
