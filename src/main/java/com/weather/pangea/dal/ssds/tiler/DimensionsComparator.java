package com.weather.pangea.dal.ssds.tiler;

import java.util.Comparator;

/**
 * Orders anchored {@link Dimensions} by anchor time, oldest first, so the newest run comes last.
 */
public final class DimensionsComparator implements Comparator<Dimensions> {

    @Override
    public int compare(Dimensions first, Dimensions second) {
        return Long.compare(first.anchor, second.anchor);
    }
}
