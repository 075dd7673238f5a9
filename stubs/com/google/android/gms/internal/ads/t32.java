// Stands for a Google Mobile Ads SDK internal (its bundled Tink copy) primitive constructor under the
// short name t32: a(key) builds the primitive for a key and throws GeneralSecurityException when it can't.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public interface t32 {
    Object a(d0 input) throws GeneralSecurityException;
}
