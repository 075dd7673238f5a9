// Stands for the map SDK's (Pangea's) tile requester: handleTileResult takes in the result of one
// tile download and keeps it as the requester's latest result for that tile.
package com.weather.pangea.layer.data.managed;

import com.weather.pangea.dal.TileDownloadParameters;
import com.weather.pangea.dal.TileResult;

import java.util.LinkedHashMap;
import java.util.Map;

public class TileRequester {
    public final Map<TileDownloadParameters, TileResult> results = new LinkedHashMap<>();

    public static void handleTileResult(TileRequester requester, TileResult result) {
        requester.results.put(result.getTileDownloaded(), result);
    }
}
