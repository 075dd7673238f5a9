// Stands for a Google Mobile Ads SDK internal (its bundled media extractor copy) under the short
// name o1_2: the seek map of a stream that cannot seek, with its duration and start position.
package com.google.android.gms.internal.ads;

public final class o1_2 implements p1_2 {
    private final long durationUs;
    private final long startPosition;

    public o1_2(long durationUs, long startPosition) {
        this.durationUs = durationUs;
        this.startPosition = startPosition;
    }

    @Override
    public boolean zzh() {
        return false;
    }

    @Override
    public long zza() {
        return durationUs;
    }
}
