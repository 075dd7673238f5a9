// Stands for a Google Play services measurement flag supplier (the static holder that hands out the
// current flag set) under the short name kc_2: b.get() returns the flag set (jc_2).
package com.google.android.gms.internal.measurement;

public final class kc_2 {
    public static final kc_2 b = new kc_2(new jc_2());

    private final jc_2 flags;

    private kc_2(jc_2 flags) {
        this.flags = flags;
    }

    public jc_2 get() {
        return flags;
    }
}
