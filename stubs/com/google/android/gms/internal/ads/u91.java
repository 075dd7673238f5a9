// Stands for a Google Mobile Ads SDK internal callback under the short name u91: zza_5 takes one
// result, zzb(result) makes a loaded result the current one and zza() drops the current one.
package com.google.android.gms.internal.ads;

public interface u91 {
    void zza_5(Object value);

    void zza();

    void zzb(Object value);
}
