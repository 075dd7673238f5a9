// Stands for a Google Mobile Ads SDK internal (its bundled media extractor copy) under the short
// name wq1: a timestamp adjuster. b(pts) turns a 90 kHz MPEG timestamp into microseconds.
package com.google.android.gms.internal.ads;

public final class wq1 {
    public long b(long pts90kHz) {
        return pts90kHz * 1000000L / 90000L;
    }
}
