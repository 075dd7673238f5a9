// Stand-in for the vendor map SDK's radar status error (com.wsi.mapsdk.radar.StatusMsg).
package com.wsi.mapsdk.radar;

public class StatusMsg {
    public final String message;

    public StatusMsg(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "StatusMsg{" + message + "}";
    }
}
