// Stands for a Google Play services measurement flag set under the short name u9_2. With no flag
// service to read from, every flag has its default value, which for zzn is off.
package com.google.android.gms.internal.measurement;

public final class u9_2 {
    private final boolean n;

    public u9_2() {
        this(false);
    }

    public u9_2(boolean n) {
        this.n = n;
    }

    public boolean zzn() {
        return n;
    }

    // zzt and zzm are off by default too.
    public boolean zzt() {
        return false;
    }

    public boolean zzm() {
        return false;
    }

    public boolean zzp() {
        return false;
    }
}
