package app.weather;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.location.LocationRequestData;
import app.location.db.LocationDao;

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
    void fetchLocationByTurningOnLocation(Context context, ActivityResultLauncher<IntentSenderRequest> launcher, Function0<Unit> onUserDenied);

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
