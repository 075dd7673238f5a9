// Stands for a Google Mobile Ads SDK internal (its bundled Tink copy) primitive under the short name
// a92, built from an a52 key.
package com.google.android.gms.internal.ads;

public final class a92 {
    private final a52 key;

    public a92(a52 key) {
        this.key = key;
    }
}
