// Stands for a Google Mobile Ads SDK internal utility holder under the short name vr1: f is the
// shared empty byte array.
package com.google.android.gms.internal.ads;

public final class vr1 {
    public static final byte[] f = new byte[0];

    private vr1() {
    }
}
