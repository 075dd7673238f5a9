// Stand-in for the vendor map SDK's frame selection mode (com.wsi.mapsdk.map.WSIMapSelectMode):
// how a time picks a frame (the last one at or before it, the first at or after it, the nearest).
package com.wsi.mapsdk.map;

public enum WSIMapSelectMode {
    FLOOR,
    CEIL,
    NEAREST
}
