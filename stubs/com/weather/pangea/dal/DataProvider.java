// Stands for the map SDK's (Pangea's) data provider: applyFunction runs a function against the
// provider and hands back what the function returns.
package com.weather.pangea.dal;

import com.weather.pangea.util.Function;

public class DataProvider {
    @SuppressWarnings("unchecked")
    public static Object applyFunction(DataProvider provider, Function function) {
        return function.apply(provider);
    }
}
