// Stands for a Google Mobile Ads SDK internal (its bundled media extractor copy) under the short
// name k0_2: the input an extractor reads from.
package com.google.android.gms.internal.ads;

public interface k0_2 {
}
