/*
 * Describes a box by two corners taken as given, with no check that the north-east corner really
 * lies north and east of the south-west one. Width, height and the containment and overlap tests
 * all work on plain degree values without wrapping. getBounds returns the box itself, so a bounds
 * can stand wherever a Locatable is expected.
 */
package com.weather.pangea.geom;

import com.weather.pangea.internal.Preconditions;

/**
 * A geographic box given by its north-east and south-west corners.
 */
public final class LatLngBounds implements Locatable {

    private final LatLng northEast;
    private final LatLng southWest;

    public LatLngBounds(LatLng northEast, LatLng southWest) {
        this.northEast = Preconditions.checkNotNull(northEast, "northEast cannot be null");
        this.southWest = Preconditions.checkNotNull(southWest, "southWest cannot be null");
    }

    public LatLng getNorthEast() {
        return northEast;
    }

    public LatLng getSouthWest() {
        return southWest;
    }

    /** Width in degrees of longitude. */
    public double getWidth() {
        // A plain difference of the corner longitudes; e.g. ne 20, sw -10 gives 30.
        return northEast.getLongitude() - southWest.getLongitude();
    }

    /** Height in degrees of latitude. */
    public double getHeight() {
        return northEast.getLatitude() - southWest.getLatitude();
    }

    @Override
    public LatLngBounds getBounds() {
        return this;
    }

    /** True when {@code other} lies wholly inside this box (edges included). */
    public boolean contains(LatLngBounds other) {
        // A one-point box, with both corners the same, is inside exactly when the point lies
        // within the box or on its edges. RegionBoundsFinder tests a map point this way.
        return other.southWest.getLatitude() >= southWest.getLatitude()
                && other.northEast.getLatitude() <= northEast.getLatitude()
                && other.southWest.getLongitude() >= southWest.getLongitude()
                && other.northEast.getLongitude() <= northEast.getLongitude();
    }

    /** True when the two boxes overlap or touch. */
    public boolean intersects(LatLngBounds other) {
        // The boxes fail to overlap only when one lies wholly north, south, east or west of the
        // other, so boxes that share just an edge still count.
        return other.southWest.getLatitude() <= northEast.getLatitude()
                && other.northEast.getLatitude() >= southWest.getLatitude()
                && other.southWest.getLongitude() <= northEast.getLongitude()
                && other.northEast.getLongitude() >= southWest.getLongitude();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LatLngBounds)) {
            return false;
        }
        LatLngBounds other = (LatLngBounds) o;
        // Corners must match exactly under LatLng equality, so 0.0 and -0.0 count as different.
        return northEast.equals(other.northEast) && southWest.equals(other.southWest);
    }

    @Override
    public int hashCode() {
        return 31 * northEast.hashCode() + southWest.hashCode();
    }

    @Override
    public String toString() {
        return "LatLngBounds{ne=" + northEast + ", sw=" + southWest + '}';
    }
}
