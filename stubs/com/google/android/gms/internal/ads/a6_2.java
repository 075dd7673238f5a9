// Stand-in for the shrunk holder com.google.android.gms.internal.ads.a6_2 (no such class in the
// served libraries): its field v is the attribute array of Media3's player control view, handed on
// from the real library's R (androidx.media3.ui.R.styleable.PlayerControlView).
package com.google.android.gms.internal.ads;

public final class a6_2 {
    public static final int[] v = androidx.media3.ui.R.styleable.PlayerControlView;

    private a6_2() {
    }
}
