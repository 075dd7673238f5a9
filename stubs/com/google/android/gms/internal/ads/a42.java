// Stands for a Google Mobile Ads SDK internal (its bundled Tink copy) under the short name a42:
// a serialized key template, whose proto form is b.
package com.google.android.gms.internal.ads;

public final class a42 {
    public final q72 b;

    public a42(q72 b) {
        this.b = b;
    }
}
