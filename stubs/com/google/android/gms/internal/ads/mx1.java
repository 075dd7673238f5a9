// Stands for a Google Mobile Ads SDK internal supplier under the short name mx1: zza() hands out
// the current value.
package com.google.android.gms.internal.ads;

public interface mx1<T> {
    T zza();
}
