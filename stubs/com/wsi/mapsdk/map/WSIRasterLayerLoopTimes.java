// Stand-in for the vendor map SDK's loop times (com.wsi.mapsdk.map.WSIRasterLayerLoopTimes): the
// time span of the active raster layer's frame loop, in epoch milliseconds, the step between
// frames, where "now" starts, and which part of the loop it covers ("PAST", "FUTURE" or
// "PAST_FUTURE").
package com.wsi.mapsdk.map;

public class WSIRasterLayerLoopTimes {
    public final long startMilli;
    public final long endMilli;
    public final long nowStartMilli;
    public final long stepMilli;
    public final String pastFutureMode;

    public WSIRasterLayerLoopTimes(long startMilli, long endMilli, long nowStartMilli, long stepMilli,
            String pastFutureMode) {
        this.startMilli = startMilli;
        this.endMilli = endMilli;
        this.nowStartMilli = nowStartMilli;
        this.stepMilli = stepMilli;
        this.pastFutureMode = pastFutureMode;
    }

    public long getStartMilli() {
        return startMilli;
    }

    public long getEndMilli() {
        return endMilli;
    }

    public long getNowStartMilli() {
        return nowStartMilli;
    }

    public long getStepMilli() {
        return stepMilli;
    }

    public String getPastFutureMode() {
        return pastFutureMode;
    }
}
