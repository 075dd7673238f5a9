// Stands for a Google Mobile Ads SDK internal task under the short name pn0: zza() runs it.
package com.google.android.gms.internal.ads;

public interface pn0 {
    void zza();
}
