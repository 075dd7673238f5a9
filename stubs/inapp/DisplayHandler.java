// Stand-in for Airship's in-app display handler (Airship's in-app automation SDK is not served):
// handed to the message's activity, it is told once how the message ended and how long it showed.
package inapp;

import java.io.Serializable;

public final class DisplayHandler implements Serializable {
    public final String scheduleId;
    private ResolutionInfo resolution;
    private long displayMillis;

    public DisplayHandler(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public synchronized void finished(ResolutionInfo resolutionInfo, long displayMillis) {
        if (resolution == null) {
            this.resolution = resolutionInfo;
            this.displayMillis = displayMillis;
        }
    }

    public synchronized ResolutionInfo getResolution() {
        return resolution;
    }

    public synchronized long getDisplayMillis() {
        return displayMillis;
    }
}
