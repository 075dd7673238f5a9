// Stands for a Google Mobile Ads SDK internal listener under the short name dm1: c(id, request,
// error) is told that the request failed.
package com.google.android.gms.internal.ads;

public interface dm1 {
    void c(zzfio id, Object request, Throwable error);
}
