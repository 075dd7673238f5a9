// Stands for a Google Mobile Ads SDK internal (its bundled Tink copy) under the short name sy1:
// the parameters of a key.
package com.google.android.gms.internal.ads;

public abstract class sy1 {
}
