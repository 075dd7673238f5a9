// Stands for a Google Mobile Ads SDK internal (its bundled Tink copy) under the short name zzgss:
// the output prefix type of a key.
package com.google.android.gms.internal.ads;

public enum zzgss {
    UNKNOWN_PREFIX, TINK, LEGACY, RAW, CRUNCHY
}
