package com.weather.pangea.layer.overlay;

import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.util.ObjectUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * A {@link FeatureTimeDedupper} that keeps, for each {@link Feature#getId()}, only the features whose
 * valid time is closest to the request time; on a tie the later valid time wins. Features without an
 * ID are always kept.
 * <p>
 * Multiple features with the same ID may exist in the resulting collection if they share the
 * chosen valid time.
 */
public final class LatestValidTimeFilter implements FeatureTimeDedupper
{
    @Override
    public Collection<Feature> dedupe(Collection<Feature> features, long requestTime)
    {
        //first pass, determine valid time closest to request time for ID
        Map<String, Long> validTimes = new HashMap<>(features.size());

        for (Feature feature : features)
        {
            String featureId = feature.getId();
            Long validTime = feature.getValidTime();

            // Features without an ID or without a valid time do not compete for the closest time.
            if (featureId != null && validTime != null)
            {
                // Example: with request 100, the valid times 90 and 110 both give dt 10.
                final long dt = Math.abs(requestTime - validTime);
                final Long existingTime = validTimes.get(featureId);

                //If this is new - add it!
                if (existingTime == null)
                {
                    validTimes.put(featureId, validTime);
                }
                else
                {
                    final long existingDt = Math.abs(requestTime - existingTime);
                    // On a tie the later time wins. With request 100, existing 90 and new 110, the
                    // test 100 > 90 holds, so 110 replaces 90. With existing 110, 90 does not
                    // replace it.
                    if (dt < existingDt || ((dt == existingDt) && (requestTime > existingTime)))
                    {
                        validTimes.put(featureId, validTime);
                    }
                }
            }
        }

        //second pass, drop features with an ID whose valid time is not the one determined above
        Collection<Feature> result = new ArrayList<>(features.size());
        for (Feature feature : features)
        {
            // Every feature whose valid time equals the chosen one is kept, so duplicates at that
            // time survive.
            if (feature.getId() == null || ObjectUtils.equalsWithNull(feature.getValidTime(), validTimes.get(feature.getId())))
            {
                result.add(feature);
            }
        }
        return result;
    }
}
