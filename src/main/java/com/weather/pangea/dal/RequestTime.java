/*
 * Holds a valid time and an optional run time as an immutable value whose ordering, equality and
 * hash agree. equals defers to compareTo, so two instances are equal exactly when the valid times
 * match and the run times are both missing or both equal. The hash is built from the same two
 * parts, so equal values always hash alike.
 */
package com.weather.pangea.dal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A product time to request: the valid time (epoch millis) and, for model runs, the run (anchor)
 * time. Ordered by time, then by run time (no run time first).
 */
public final class RequestTime implements Comparable<RequestTime> {

    private final long time;
    @Nullable
    private final Long runTime;

    private RequestTime(long time, @Nullable Long runTime) {
        this.time = time;
        this.runTime = runTime;
    }

    @NonNull
    public static RequestTime forTime(long time, @Nullable Long runTime) {
        return new RequestTime(time, runTime);
    }

    public long getTime() {
        return time;
    }

    @Nullable
    public Long getRunTime() {
        return runTime;
    }

    @Override
    public int compareTo(@NonNull RequestTime other) {
        int byTime = Long.compare(time, other.time);
        if (byTime != 0) {
            return byTime;
        }
        // A missing run time sorts before any present one at the same valid time; e.g. (100, null)
        // comes before (100, 5).
        if (runTime == null) {
            return other.runTime == null ? 0 : -1;
        }
        return other.runTime == null ? 1 : Long.compare(runTime, other.runTime);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RequestTime)) {
            return false;
        }
        // Going through compareTo keeps equals consistent with the ordering, which sorted sets and
        // maps rely on.
        return compareTo((RequestTime) o) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Long.hashCode(time) + (runTime == null ? 0 : runTime.hashCode());
    }

    @Override
    public String toString() {
        return "RequestTime{time=" + time + ", runTime=" + runTime + '}';
    }
}
