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

    /** True when both collections hold the same items, in any order (duplicates count). */
    public static boolean containsSame(Collection<?> first, Collection<?> second) {
        if (first.size() != second.size()) {
            return false;
        }
        List<Object> remaining = new ArrayList<>(second);
        for (Object item : first) {
            if (!remaining.remove(item)) {
                return false;
            }
        }
        return true;
    }
}
