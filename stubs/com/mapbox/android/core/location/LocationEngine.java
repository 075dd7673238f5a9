// Stand-in for the Mapbox core library's LocationEngine (Mapbox's Android core/telemetry libraries
// are not served): the source of device locations. The app's code only holds one.
package com.mapbox.android.core.location;

public interface LocationEngine {
}
