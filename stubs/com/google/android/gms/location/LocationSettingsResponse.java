// Stand-in for Google Play services location's LocationSettingsResponse (see Priority.java): the
// answer of a settings check that passed.
package com.google.android.gms.location;

public final class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
