/*
 * Stores a latitude and longitude exactly as given, with no range check; only getAdjustedLongitude
 * wraps the value.
 */
package com.weather.pangea.geom;

/**
 * A geographic position in degrees.
 */
public final class LatLng {

    private final double latitude;
    private final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The longitude wrapped into [-180, 180). Example: 190 gives -170. */
    public double getAdjustedLongitude() {
        // Adding 360 after the first modulo turns Java's negative remainders positive; e.g. -190
        // gives -10, then 350, then 350, minus 180 is 170.
        return ((longitude + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LatLng)) {
            return false;
        }
        LatLng other = (LatLng) o;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which keeps
        // equals in step with Double.hashCode.
        return Double.compare(latitude, other.latitude) == 0 && Double.compare(longitude, other.longitude) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Double.hashCode(latitude) + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        return "LatLng{" + latitude + ", " + longitude + '}';
    }
}
