// Stands for a Google Play services measurement flag supplier (the static holder that hands out the
// current flag set) under the short name r9_2: b.get() returns the flag set (u9_2).
package com.google.android.gms.internal.measurement;

public final class r9_2 {
    public static final r9_2 b = new r9_2(new u9_2());

    private final u9_2 flags;

    private r9_2(u9_2 flags) {
        this.flags = flags;
    }

    public u9_2 get() {
        return flags;
    }
}
