// Stands for a Google Mobile Ads SDK internal callback (a consumer of one result) under the short
// name go0 the first commit's code implements: zza_5 receives the result.
package com.google.android.gms.internal.ads;

public interface go0 {
    void zza_5(Object value);
}
