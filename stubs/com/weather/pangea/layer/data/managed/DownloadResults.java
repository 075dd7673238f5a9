// Stands for the map SDK's (Pangea's) result of one tile download round: the tile results it got.
package com.weather.pangea.layer.data.managed;

import com.weather.pangea.dal.TileResult;

import java.util.List;

public final class DownloadResults {
    public final List<TileResult> results;

    public DownloadResults(List<TileResult> results) {
        this.results = results;
    }
}
