// Stands for a Google Mobile Ads SDK internal (its bundled media extractor copy) under the short
// name p1_2: a seek map (whether a stream can seek, and its duration).
package com.google.android.gms.internal.ads;

public interface p1_2 {
    boolean zzh();

    long zza();
}
