// Stand-in for the short-named ad info class of Adobe's media SDK (com.adobe.marketing.mobile:media
// is not served). a(id, name, position, length) validates like the SDK (non-empty id and name,
// position >= 1, length >= 0) and returns null when a value is invalid.
package com.adobe.marketing.mobile.media.internal;

public final class b_2 {
    public final String a;
    public final String b;
    public final long c;
    public final double d;

    private b_2(String id, String name, long position, double length) {
        this.a = id;
        this.b = name;
        this.c = position;
        this.d = length;
    }

    public static b_2 a(String id, String name, int position, double length) {
        if (id == null || id.isEmpty() || name == null || name.isEmpty() || position < 1 || length < 0) {
            return null;
        }
        return new b_2(id, name, position, length);
    }
}
