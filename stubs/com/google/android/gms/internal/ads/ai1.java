// Stands for a Google Mobile Ads SDK internal callback under the short name ai1: zza_5 receives the
// service it waited for.
package com.google.android.gms.internal.ads;

public interface ai1 {
    void zza_5(Object value);
}
