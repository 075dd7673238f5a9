// Stands for a Google Play services measurement flag set under the short name jc_2. With no flag
// service to read from, every flag has its default value, which for zza is off.
package com.google.android.gms.internal.measurement;

public final class jc_2 {
    private final boolean a;

    public jc_2() {
        this(false);
    }

    public jc_2(boolean a) {
        this.a = a;
    }

    public boolean zza() {
        return a;
    }
}
