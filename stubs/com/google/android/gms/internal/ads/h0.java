// Stands for a Google Mobile Ads SDK internal (its bundled media extractor copy) under the short
// name h0: a timestamp seeker. a(input, target) searches the input for the target timestamp, zzb()
// is told when the seek is over.
package com.google.android.gms.internal.ads;

public interface h0 {
    g0_2 a(k0_2 input, long targetTimestamp);

    void zzb();
}
