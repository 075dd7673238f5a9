// Stands for the map SDK's (Pangea's) tile manager: onDownloadComplete keeps the results of the last
// finished download round.
package com.weather.pangea.layer.data.managed;

public class TileManager {
    public DownloadResults lastResults;

    public void onDownloadComplete(DownloadResults results) {
        lastResults = results;
    }
}
