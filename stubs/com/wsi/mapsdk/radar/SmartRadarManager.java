// Stand-in for the vendor map SDK's smart radar manager (com.wsi.mapsdk.radar.SmartRadarManager):
// the radar stations added to a map view, the raster shown by default, and the listener that is
// told about station statuses and markers. Station statuses come from the vendor's service, which
// is not reachable here, so no status is reported.
package com.wsi.mapsdk.radar;

import com.wsi.mapsdk.map.WSIMap;
import com.wsi.mapsdk.map.WSIMapView;
import com.wsi.mapsdk.markers.WSIMarkerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SmartRadarManager {

    public interface OnSmartRadarListener {
        void onShowMarkerInfo(WSIMapView wsiMapView, WSIMarkerView marker, int index);

        void onStatusLoaded(Collection<RadarStatus> radarStatus);

        void onStatusChanged(Collection<RadarStatus> radarStatus);

        void onStatusError(StatusMsg statusMsg);

        boolean onSetMarker(WSIMarkerView marker, RadarStatus radarStatus, boolean selected, boolean animated);

        boolean onShowMarkers(SmartRadarManager smartRadarManager, WSIMap wsiMap);
    }

    /** One station added with WSIMapView.addSmartRadarLayer. */
    public static final class Site {
        public final String siteId;
        public final String name;
        public final SweepArmSpeed sweepArmSpeed;
        public final float opacity;
        public final int sweepArmColor;

        Site(String siteId, String name, SweepArmSpeed sweepArmSpeed, float opacity, int sweepArmColor) {
            this.siteId = siteId;
            this.name = name;
            this.sweepArmSpeed = sweepArmSpeed;
            this.opacity = opacity;
            this.sweepArmColor = sweepArmColor;
        }
    }

    private final List<Site> sites = new ArrayList<>();
    private OnSmartRadarListener listener;
    private String defaultRaster;
    private boolean enabled = true;
    private boolean stopped;

    public void addSite(String siteId, String name, SweepArmSpeed speed, float opacity, int sweepArmColor) {
        sites.add(new Site(siteId, name, speed, opacity, sweepArmColor));
    }

    public List<Site> getSites() {
        return new ArrayList<>(sites);
    }

    public void setOnSmartRadarListener(OnSmartRadarListener listener) {
        this.listener = listener;
    }

    public OnSmartRadarListener getOnSmartRadarListener() {
        return listener;
    }

    public void setDefaultRaster(String rasterName) {
        this.defaultRaster = rasterName;
    }

    public String getDefaultRaster() {
        return defaultRaster;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled && !stopped;
    }

    public void stop() {
        stopped = true;
        listener = null;
    }
}
