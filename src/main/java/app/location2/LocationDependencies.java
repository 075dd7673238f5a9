/*
 * Immutable bundle of the Android context, a Mapbox location engine and a location-updates
 * broadcast receiver, kept together and passed around as a LocationSourceProvider.
 */
package app.location2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.telemetry.location.LocationUpdatesBroadcastReceiver;

/**
 * Collection of location dependencies.
 */
public final class LocationDependencies implements LocationSourceProvider {

    @NonNull
    public final Context context;

    @NonNull
    public final LocationEngine locationEngine;

    @NonNull
    public final LocationUpdatesBroadcastReceiver locationReceiver;

    public LocationDependencies(@NonNull Context context,
                                @NonNull LocationEngine locationEngine,
                                @NonNull LocationUpdatesBroadcastReceiver locationReceiver) {
        this.context = context;
        this.locationEngine = locationEngine;
        this.locationReceiver = locationReceiver;
    }

}
