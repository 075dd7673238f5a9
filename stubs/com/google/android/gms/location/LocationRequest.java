// Stand-in for Google Play services location's LocationRequest (see Priority.java): how often and
// how precisely updates are wanted; FusedLocationProviderClient asks LocationManager for them.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = Priority.PRIORITY_HIGH_ACCURACY;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = Priority.PRIORITY_BALANCED_POWER_ACCURACY;
    public static final int PRIORITY_LOW_POWER = Priority.PRIORITY_LOW_POWER;
    public static final int PRIORITY_NO_POWER = Priority.PRIORITY_PASSIVE;

    private long intervalMillis = 60 * 60 * 1000L;
    private long fastestIntervalMillis = intervalMillis / 6;
    private float smallestDisplacementMeters;
    private int priority = Priority.PRIORITY_BALANCED_POWER_ACCURACY;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    /**
     * Any value is kept, even a negative one, unlike Play services, which throws
     * IllegalArgumentException on it.
     */
    public LocationRequest setInterval(long millis) {
        intervalMillis = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestIntervalMillis = millis;
        return this;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        smallestDisplacementMeters = meters;
        return this;
    }

    /**
     * An unknown priority is kept too; Play services throws for it.
     */
    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public long getInterval() {
        return intervalMillis;
    }

    public long getFastestInterval() {
        return fastestIntervalMillis;
    }

    public float getSmallestDisplacement() {
        return smallestDisplacementMeters;
    }

    public int getPriority() {
        return priority;
    }
}
