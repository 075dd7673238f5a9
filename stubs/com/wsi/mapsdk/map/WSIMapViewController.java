// Stand-in for the vendor map SDK's view controller (what WSIMapView.getWsiMapViewController()
// returns): playback limits of the raster frame loop.
package com.wsi.mapsdk.map;

public class WSIMapViewController {
    private int loopingFrameLimit;
    private int loopingFrameLimitSlow;

    /** At most [limit] frames loop on a fast connection and [slowLimit] on a slow one. */
    public void setRasterLayerFrameLoopingLimit(int limit, int slowLimit) {
        this.loopingFrameLimit = limit;
        this.loopingFrameLimitSlow = slowLimit;
    }

    public int getRasterLayerFrameLoopingLimit(boolean fastConnection) {
        return fastConnection ? loopingFrameLimit : loopingFrameLimitSlow;
    }
}
