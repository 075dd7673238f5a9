package com.weather.pangea.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Collection helpers.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** A new list holding the function applied to each item, in iteration order. */
    public static <InputT, OutputT> List<OutputT> mapList(Collection<? extends InputT> items,
                                                          NullableFunction<? super InputT, ? extends OutputT> function) {
        List<OutputT> mapped = new ArrayList<>(items.size());
        for (InputT item : items) {
            mapped.add(function.apply(item));
        }
        return mapped;
    }
}
