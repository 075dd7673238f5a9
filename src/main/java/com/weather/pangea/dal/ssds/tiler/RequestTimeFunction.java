package com.weather.pangea.dal.ssds.tiler;

import androidx.annotation.Nullable;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.util.NullableFunction;

/**
 * Used to transform a {@link Long} into a {@link RequestTime} with a predefined anchor time
 */
public final class RequestTimeFunction implements NullableFunction<Long, RequestTime> {

    /**
     * Every RequestTime this function produces shares this one anchor.
     */
    public final Long anchorTime;

    /**
     * Create a new instance of {@link RequestTimeFunction}
     *
     * @param anchorTime the {@link Long} to be used to set as the anchor time
     */
    public RequestTimeFunction(Long anchorTime) {
        this.anchorTime = anchorTime;
    }

    @Nullable
    @Override
    public final RequestTime apply(Long value) {
        // Called once per time in a Dimensions list, pairing each epoch value with the same
        // anchor.
        return RequestTime.forTime(value, anchorTime);
    }
}
