// Stand-in for the short-named QoE info class of Adobe's media SDK (com.adobe.marketing.mobile:media
// is not served). a(bitrate, droppedFrames, fps, startupTime) validates like the SDK (every value
// >= 0) and returns null when a value is invalid; fields are a=bitrate, b=dropped frames, c=fps,
// d=startup time.
package com.adobe.marketing.mobile.media.internal;

public final class n1_2 {
    public final double a;
    public final double b;
    public final double c;
    public final double d;

    private n1_2(double bitrate, double droppedFrames, double fps, double startupTime) {
        this.a = bitrate;
        this.b = droppedFrames;
        this.c = fps;
        this.d = startupTime;
    }

    public static n1_2 a(double bitrate, double droppedFrames, double fps, double startupTime) {
        if (bitrate < 0 || droppedFrames < 0 || fps < 0 || startupTime < 0) {
            return null;
        }
        return new n1_2(bitrate, droppedFrames, fps, startupTime);
    }
}
