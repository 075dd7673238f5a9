// Stands for a Google Mobile Ads SDK internal state holder under the short name ml1, created empty.
package com.google.android.gms.internal.ads;

public final class ml1 {
    public ml1() {
    }
}
