// Stands for a Google Mobile Ads SDK internal (its bundled media extractor copy) under the short
// name g0_2: the result of one timestamp search. a is the kind (-3 found at position, -2 target
// after the window, -1 target before it), b the timestamp, c the byte position; d says nothing found.
package com.google.android.gms.internal.ads;

public final class g0_2 {
    public static final g0_2 d = new g0_2(-3, -9223372036854775807L, -1L);

    public final int a;
    public final long b;
    public final long c;

    public g0_2(int a, long b, long c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    /** The target lies at this byte position. */
    public static g0_2 a(long position) {
        return new g0_2(0, -9223372036854775807L, position);
    }
}
