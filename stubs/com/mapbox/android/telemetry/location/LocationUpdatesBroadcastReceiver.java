// Stand-in for the Mapbox telemetry library's LocationUpdatesBroadcastReceiver (not served): it
// receives location update broadcasts and keeps the last location one carried.
package com.mapbox.android.telemetry.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

public class LocationUpdatesBroadcastReceiver extends BroadcastReceiver {
    public volatile Location lastLocation;

    @Override
    public void onReceive(Context context, Intent intent) {
        Location location = intent == null ? null : intent.getParcelableExtra(LocationManager.KEY_LOCATION_CHANGED);
        if (location != null) {
            lastLocation = location;
        }
    }
}
