// Stand-in for the vendor map SDK's radar status poller (what WSIMapView.getRadarStatusManager()
// returns). The real one polls the vendor's status service, which is not reachable here; it keeps
// only whether it runs.
package com.wsi.mapsdk.radar;

public class RadarStatusManager {
    private boolean running = true;

    public boolean isRunning() {
        return running;
    }

    public void stop() {
        running = false;
    }
}
