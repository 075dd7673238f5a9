// Stand-in for the vendor map SDK's radar sweep arm speed (com.wsi.mapsdk.radar.SweepArmSpeed):
// the time one full turn of a smart radar layer's sweep arm takes, in milliseconds.
package com.wsi.mapsdk.radar;

public class SweepArmSpeed {
    public final long turnMillis;

    public SweepArmSpeed(long turnMillis) {
        this.turnMillis = turnMillis;
    }
}
