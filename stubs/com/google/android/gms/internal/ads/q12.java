// Stands for a Google Mobile Ads SDK internal (its bundled Tink copy) under the short name q12:
// holds a, the parser of the legacy KMS AEAD key templates.
package com.google.android.gms.internal.ads;

public final class q12 {
    public static final o32 a = new o32("type.googleapis.com/google.crypto.tink.KmsAeadKey");

    private q12() {
    }
}
