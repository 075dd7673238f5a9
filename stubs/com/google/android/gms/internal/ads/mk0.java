// Stands for a Google Mobile Ads SDK internal under the short name mk0: a value serializer made for
// one format version.
package com.google.android.gms.internal.ads;

public final class mk0 {
    public final int version;

    public mk0(int version) {
        this.version = version;
    }
}
