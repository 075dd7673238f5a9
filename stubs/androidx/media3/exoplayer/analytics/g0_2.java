// Stand-in: the weather-alert toggle callback under the minified name the alert settings binding
// casts its LocationScreenViewModel listener to (AlertSettingsBindingImpl). The real Media3 library
// has no such class. a(location, alertType) is called after the user flips one of a location's
// alert switches ("Lightning", the precipitation or the NWS alert), with the location already updated.
package androidx.media3.exoplayer.analytics;

import app.media.Location;

public interface g0_2 {
    void a(Location location, String alertType);
}
