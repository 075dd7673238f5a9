// Stands for a value of Google Play services measurement's small script interpreter under the short
// name p_2: zzd() is its truth value.
package com.google.android.gms.internal.measurement;

public interface p_2 {
    Boolean zzd();
}
