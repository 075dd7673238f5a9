package com.weather.pangea.util;

/**
 * Object helpers.
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    /** True when both are null or they are equal. */
    public static boolean equalsWithNull(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
