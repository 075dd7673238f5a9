package com.weather.pangea.layer.overlay;

import java.util.List;

/**
 * Maps features: dedupes by time.
 */
public final class TimeDedupeMapper implements pp.f_2 {

    public final FeatureTileProcessor processor;
    /**
     * Passed as currentTimeMillis to the dedupper. It is fixed per mapper, so each update builds a
     * new one.
     */
    public final long animationTime;

    /**
     * Creates a TimeDedupeMapper.
     *
     * @param processor the FeatureTileProcessor
     * @param animationTime the animation time
     */
    public TimeDedupeMapper(FeatureTileProcessor processor, long animationTime) {
        this.processor = processor;
        this.animationTime = animationTime;
    }

    /**
     * The input must be a List of features; any other type fails the cast.
     */
    @Override
    public final Object apply(Object o) {
        List features = (List) o;
        return processor.featureTimeDedupper.dedupe(features, animationTime);
    }
}
