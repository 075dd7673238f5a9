// Stand-in for the vendor map SDK's radar station status (com.wsi.mapsdk.radar.RadarStatus): a
// station's site id and whether it is online.
package com.wsi.mapsdk.radar;

public class RadarStatus {
    private final String site;
    private final boolean online;

    public RadarStatus(String site, boolean online) {
        this.site = site;
        this.online = online;
    }

    public String getSite() {
        return site;
    }

    public boolean isOnline() {
        return online;
    }

    @Override
    public String toString() {
        return "RadarStatus{" + site + ", online=" + online + "}";
    }
}
