// Stand-in for the vendor map SDK's raster data display mode
// (com.wsi.mapsdk.map.WSIMapRasterLayerDataDisplayMode): a still frame or the frame loop.
package com.wsi.mapsdk.map;

public enum WSIMapRasterLayerDataDisplayMode {
    STATIC,
    LOOPING
}
