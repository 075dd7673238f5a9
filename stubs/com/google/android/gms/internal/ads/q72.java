// Stands for a Google Mobile Ads SDK internal (its bundled Tink copy) under the short name q72:
// a key template proto. D() is the type URL, C() the serialized key format, B() the output prefix.
package com.google.android.gms.internal.ads;

public final class q72 {
    private final String typeUrl;
    private final byte[] value;
    private final zzgss outputPrefix;

    public q72(String typeUrl, byte[] value, zzgss outputPrefix) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.outputPrefix = outputPrefix;
    }

    public String D() {
        return typeUrl;
    }

    public byte[] C() {
        return value;
    }

    public zzgss B() {
        return outputPrefix;
    }
}
