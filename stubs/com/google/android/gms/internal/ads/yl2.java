// Stands for a Google Mobile Ads SDK internal future callback under the short name yl2: zzb gets
// the result when the future succeeds, zza the failure when it fails.
package com.google.android.gms.internal.ads;

public interface yl2<T> {
    void zza(Throwable failure);

    void zzb(T result);
}
