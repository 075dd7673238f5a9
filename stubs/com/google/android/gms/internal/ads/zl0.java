// Stands for a Google Mobile Ads SDK internal result handle under the short name zl0: zzb() is the
// action the callback that receives it runs.
package com.google.android.gms.internal.ads;

public interface zl0 {
    void zzb();
}
