package com.weather.pangea.util;

import androidx.annotation.Nullable;

/**
 * A function whose result may be null.
 */
public interface NullableFunction<InputT, OutputT> {

    @Nullable
    OutputT apply(InputT input);
}
