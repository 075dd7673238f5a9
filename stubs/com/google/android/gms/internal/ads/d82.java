// Stands for a Google Mobile Ads SDK internal (its bundled Tink copy) under the short name d82:
// the KMS AEAD key format, which holds the key URI. A(bytes, registry) parses it from its proto
// bytes (field 1, the key URI, length-delimited); B() is the key URI.
package com.google.android.gms.internal.ads;

import java.nio.charset.StandardCharsets;

public final class d82 {
    private final String keyUri;

    private d82(String keyUri) {
        this.keyUri = keyUri;
    }

    public static d82 A(byte[] bytes, ba2 registry) throws zzgwy {
        if (bytes == null || bytes.length == 0) {
            return new d82("");
        }
        if (bytes[0] != 0x0a) {
            throw new zzgwy("Protocol message had an unexpected tag");
        }
        int length = 0;
        int shift = 0;
        int i = 1;
        while (true) {
            if (i >= bytes.length || shift > 28) {
                throw new zzgwy("Protocol message was truncated");
            }
            byte b = bytes[i++];
            length |= (b & 0x7f) << shift;
            if ((b & 0x80) == 0) break;
            shift += 7;
        }
        if (i + length > bytes.length) {
            throw new zzgwy("Protocol message was truncated");
        }
        return new d82(new String(bytes, i, length, StandardCharsets.UTF_8));
    }

    public String B() {
        return keyUri;
    }

    @Override
    public String toString() {
        return "KmsAeadKeyFormat{keyUri=" + keyUri + "}";
    }
}
