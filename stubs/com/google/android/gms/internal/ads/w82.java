// Stands for a Google Mobile Ads SDK internal (its bundled Tink copy) under the short name w82:
// makes a JCE engine (a Cipher, Mac...) for a transformation, from the given provider or, when
// that is null, from the preferred one.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;
import java.security.Provider;

public interface w82 {
    Object f(String transformation, Provider provider) throws GeneralSecurityException;
}
