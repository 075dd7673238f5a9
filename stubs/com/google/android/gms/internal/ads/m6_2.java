// Stands for a Google Mobile Ads SDK internal (its bundled media extractor copy) under the short
// name m6_2: an Ogg seeker. b(input) reads towards the seek target and gives the next position
// (-1 when done), a(timeUs) starts a seek, zze() makes the stream's seek map.
package com.google.android.gms.internal.ads;

public interface m6_2 {
    long b(k0_2 input);

    void a(long timeUs);

    p1_2 zze();
}
