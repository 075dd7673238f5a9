// Stands for a Google Mobile Ads SDK internal value holder under the short name x1_2; a new one
// holds zero.
package com.google.android.gms.internal.ads;

public final class x1_2 {
    public long value;

    public x1_2() {
        this.value = 0L;
    }
}
