// Stands for a Google Mobile Ads SDK internal pending request under the short name ql1: a is its id,
// b what it carries.
package com.google.android.gms.internal.ads;

public final class ql1 {
    public final Object a;
    public final Object b;

    public ql1(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
