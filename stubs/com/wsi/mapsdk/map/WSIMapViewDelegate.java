// Stand-in for the vendor map SDK's map delegate (com.wsi.mapsdk.map.WSIMapViewDelegate): the map
// asks it for the view to show when a geo callout opens and tells it when the callout closes.
package com.wsi.mapsdk.map;

import android.view.View;

public interface WSIMapViewDelegate {
    /** The view the map shows for [calloutInfoList]; null when the delegate shows it itself. */
    View onOpenGeoCalloutView(WSIMapView wsiMapView, WSIMapCalloutInfoList calloutInfoList, Object extra);

    void onDismissGeoCalloutView(View calloutView, Object extra);
}
