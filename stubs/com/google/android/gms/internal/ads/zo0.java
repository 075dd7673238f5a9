// Stands for a Google Mobile Ads SDK internal listener under the short name zo0: zzb() is the one
// notification it takes.
package com.google.android.gms.internal.ads;

public interface zo0 {
    void zzb();
}
