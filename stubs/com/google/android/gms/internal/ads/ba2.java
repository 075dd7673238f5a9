// Stands for a Google Mobile Ads SDK internal (its bundled protobuf copy) under the short name ba2:
// the extension registry a parse is given; c is the shared empty one.
package com.google.android.gms.internal.ads;

public final class ba2 {
    public static final ba2 c = new ba2();

    private ba2() {
    }
}
