// Stands for a Google Mobile Ads SDK internal callback (a consumer of one result) under the short
// name go0 the first commit's code implements. The one callback is written under two names in the
// first commit (zza_5 and zza): an implementer overrides either, and each hands on to the other.
package com.google.android.gms.internal.ads;

public interface go0 {
    default void zza_5(Object value) {
        zza(value);
    }

    default void zza(Object value) {
        zza_5(value);
    }
}
