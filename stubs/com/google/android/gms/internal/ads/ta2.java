// Stands for a Google Mobile Ads SDK internal (its bundled Tink copy) under the short name ta2:
// turns a serialized key template into key parameters.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public interface ta2 {
    sy1 c(a42 keyTemplate) throws GeneralSecurityException;
}
