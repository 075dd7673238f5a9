package com.weather.pangea.dal.ssds.tiler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weather.pangea.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One set of dimension values a tiler product is served at (for example a model level), with the
 * valid times (epoch millis) available for it and, for model runs, the run's anchor time.
 */
public final class Dimensions {

    @NonNull
    public final Map<String, String> values;
    @NonNull
    public final List<Long> times;
    @Nullable
    public final Long anchor;

    public Dimensions(@NonNull Map<String, String> values, @NonNull List<Long> times, @Nullable Long anchor) {
        this.values = Collections.unmodifiableMap(new HashMap<>(Preconditions.checkNotNull(values, "values cannot be null")));
        this.times = Collections.unmodifiableList(new ArrayList<>(Preconditions.checkNotNull(times, "times cannot be null")));
        this.anchor = anchor;
    }

    /** True when these are exactly the requested dimension values. */
    public boolean matches(@NonNull Map<String, String> requested) {
        return values.equals(requested);
    }

    @Override
    public String toString() {
        return "Dimensions{values=" + values + ", times=" + times + ", anchor=" + anchor + '}';
    }
}
