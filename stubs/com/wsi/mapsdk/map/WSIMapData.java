// Stand-in for the vendor map SDK's data manager (com.wsi.mapsdk.map.WSIMapData): download
// settings of the map's layers; on a fast connection the SDK fetches more frames ahead.
package com.wsi.mapsdk.map;

public class WSIMapData {
    private boolean fastConnection;

    public boolean isFastConnection() {
        return fastConnection;
    }

    public void setFastConnection(boolean fastConnection) {
        this.fastConnection = fastConnection;
    }
}
