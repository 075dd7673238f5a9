// Stand-in for the short-named ad-break info class of Adobe's media SDK (com.adobe.marketing.mobile:
// media is not served). a(name, position, startTime) validates like the SDK (non-empty name,
// position >= 1, start time >= 0) and returns null when a value is invalid.
package com.adobe.marketing.mobile.media.internal;

public final class a_2 {
    public final String a;
    public final long b;
    public final double c;

    private a_2(String name, long position, double startTime) {
        this.a = name;
        this.b = position;
        this.c = startTime;
    }

    public static a_2 a(String name, int position, double startTime) {
        if (name == null || name.isEmpty() || position < 1 || startTime < 0) {
            return null;
        }
        return new a_2(name, position, startTime);
    }
}
