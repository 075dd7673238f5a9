// Stands for a Google Mobile Ads SDK internal handler under the short name oc0, created with the int
// code of the kind of work it handles.
package com.google.android.gms.internal.ads;

public final class oc0 {
    private final int kind;

    public oc0(int kind) {
        this.kind = kind;
    }
}
