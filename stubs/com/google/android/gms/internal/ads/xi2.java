// Stands for a Google Mobile Ads SDK internal under the short name xi2: holds one value f, handed on
// to a ke0 receiver.
package com.google.android.gms.internal.ads;

public class xi2 {
    public final Object f;

    public xi2(Object f) {
        this.f = f;
    }
}
