// Stands for a Google Mobile Ads SDK internal (its bundled protobuf copy) under the short name
// zzgwy: the error a proto parse raises on bad bytes.
package com.google.android.gms.internal.ads;

import java.io.IOException;

public class zzgwy extends IOException {
    public zzgwy(String message) {
        super(message);
    }
}
