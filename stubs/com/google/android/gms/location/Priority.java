// Stand-in for Google Play services location's Priority (play-services-location is replaced by the
// stand-ins in this package: Play services, the fused provider's host, is not on this machine): the
// accuracy a location request asks for, which picks the LocationManager provider that answers it.
package com.google.android.gms.location;

import android.location.LocationManager;

public final class Priority {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    public static final int PRIORITY_LOW_POWER = 104;
    public static final int PRIORITY_PASSIVE = 105;

    private Priority() {
    }

    /**
     * The provider that answers [priority]: GPS first for high accuracy, the network first
     * otherwise, falling back to the other one when the first is off; passive takes what others
     * asked for.
     */
    static String provider(LocationManager locationManager, int priority) {
        if (priority == PRIORITY_PASSIVE) {
            return LocationManager.PASSIVE_PROVIDER;
        }
        String first = priority == PRIORITY_HIGH_ACCURACY ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        String second = priority == PRIORITY_HIGH_ACCURACY ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        if (!isEnabled(locationManager, first) && isEnabled(locationManager, second)) {
            return second;
        }
        return first;
    }

    static boolean isEnabled(LocationManager locationManager, String provider) {
        try {
            return locationManager.isProviderEnabled(provider);
        } catch (IllegalArgumentException unknownProvider) {
            return false;
        }
    }
}
