package com.weather.pangea.dal;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.weather.pangea.geom.TileCoverage;

import java.io.IOException;

/**
 * Fetches which tiles of a product at a time have data.
 */
@WorkerThread
public interface TileCoverageRetriever {

    @NonNull
    TileCoverage fetch(@NonNull CoverageRequest coverageRequest) throws IOException, ValidationException;
}
