// Stand-in for the comScore streaming SDK: the served library needs its native code, which the
// JVM host can't load. It keeps the metadata it is given and the playback state the app's
// notifications move it through, and sends nothing.
package com.comscore.streaming;

public class StreamingAnalytics {
    private Object metadata;
    private String state = "idle";
    private long position;

    private int sessions;

    /** Starts a new playback session: metadata, state and position start over. */
    public void createPlaybackSession() {
        sessions++;
        metadata = null;
        state = "idle";
        position = 0;
    }

    public int getSessionCount() { return sessions; }

    public void setMetadata(AdvertisementMetadata metadata) { this.metadata = metadata; }

    public void setMetadata(ContentMetadata metadata) { this.metadata = metadata; }

    public void notifyPlay() { state = "playing"; }

    public void notifyPause() { state = "paused"; }

    public void notifyEnd() { state = "ended"; }

    public void notifyBufferStart() { state = "buffering"; }

    public void notifyBufferStop() { state = "playing"; }

    public void notifySeekStart() { state = "seeking"; }

    public void startFromPosition(long position) { this.position = position; }

    /** The metadata last set, null before any. */
    public Object getMetadata() { return metadata; }

    /** idle, playing, paused, buffering, seeking or ended. */
    public String getState() { return state; }

    public long getPosition() { return position; }
}
