// Stands for the map SDK's (Pangea's) function interface com.weather.pangea.util.Function: turns one
// value into another.
package com.weather.pangea.util;

public interface Function<T, R> {
    R apply(T input);
}
