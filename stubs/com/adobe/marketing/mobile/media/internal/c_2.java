// Stand-in for the short-named chapter info class of Adobe's media SDK (com.adobe.marketing.mobile:
// media is not served). a(position, startTime, length, name) validates like the SDK (non-empty name,
// position >= 1, start time and length >= 0) and returns null when a value is invalid; fields are
// a=name, b=position, c=start time, d=length.
package com.adobe.marketing.mobile.media.internal;

public final class c_2 {
    public final String a;
    public final long b;
    public final double c;
    public final double d;

    private c_2(String name, long position, double startTime, double length) {
        this.a = name;
        this.b = position;
        this.c = startTime;
        this.d = length;
    }

    public static c_2 a(int position, long startTime, int length, String name) {
        if (name == null || name.isEmpty() || position < 1 || startTime < 0 || length < 0) {
            return null;
        }
        return new c_2(name, position, startTime, length);
    }
}
