// Stand-in for the vendor map SDK's raster time display mode
// (com.wsi.mapsdk.map.WSIMapRasterLayerTimeDisplayMode): which frames the loop covers.
package com.wsi.mapsdk.map;

public enum WSIMapRasterLayerTimeDisplayMode {
    PAST,
    FUTURE,
    PAST_FUTURE
}
