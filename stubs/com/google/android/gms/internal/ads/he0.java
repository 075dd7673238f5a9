// Stands for a Google Mobile Ads SDK internal converter under the short name he0, created with the
// int code of the conversion it performs.
package com.google.android.gms.internal.ads;

public final class he0 {
    private final int kind;

    public he0(int kind) {
        this.kind = kind;
    }
}
