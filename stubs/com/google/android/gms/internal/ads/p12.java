// Stands for a Google Mobile Ads SDK internal (its bundled Tink copy) under the short name p12:
// the legacy KMS AEAD parameters, naming the key URI.
package com.google.android.gms.internal.ads;

public final class p12 extends sy1 {
    public final String keyUri;

    public p12(String keyUri) {
        this.keyUri = keyUri;
    }
}
