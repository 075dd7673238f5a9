// Stands for a Google Mobile Ads SDK internal (its bundled Tink copy) under the short name u82: an
// engine wrapper whose zza(transformation) makes the JCE engine (Cipher, Mac...) for it.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public interface u82 {
    Object zza(String transformation) throws GeneralSecurityException;
}
