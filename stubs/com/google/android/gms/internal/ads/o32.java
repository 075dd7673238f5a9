// Stands for a Google Mobile Ads SDK internal (its bundled Tink copy) under the short name o32:
// a parameters parser registered for one type URL.
package com.google.android.gms.internal.ads;

public final class o32 {
    public final String typeUrl;

    public o32(String typeUrl) {
        this.typeUrl = typeUrl;
    }
}
