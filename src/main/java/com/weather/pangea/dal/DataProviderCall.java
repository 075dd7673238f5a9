package com.weather.pangea.dal;

import androidx.annotation.NonNull;

import com.weather.pangea.util.Function;

import java.util.concurrent.Callable;

/**
 * A {@link Callable} that delegates to {@link DataProvider#applyFunction(DataProvider, Function)}
 */
public final class DataProviderCall implements Callable<Object> {

    public final DataProvider dataProvider;
    public final Function function;

    /**
     * Create a new instance of {@link DataProviderCall}
     *
     * @param dataProvider the {@link DataProvider} the {@code function} will be called with
     * @param function the {@link Function} applied to the data provider
     */
    public DataProviderCall(@NonNull DataProvider dataProvider, @NonNull Function function) {
        this.dataProvider = dataProvider;
        this.function = function;
    }

    /**
     * Lets a provider function run wherever a Callable is accepted, such as an executor.
     */
    @Override
    public final Object call() {
        return DataProvider.applyFunction(dataProvider, function);
    }
}
