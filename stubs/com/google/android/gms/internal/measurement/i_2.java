// Stands for a number value of Google Play services measurement's script interpreter under the short
// name i_2. Like a script number, it is false when zero or NaN.
package com.google.android.gms.internal.measurement;

public final class i_2 implements p_2 {
    private final double value;

    public i_2(double value) {
        this.value = value;
    }

    public double value() {
        return value;
    }

    @Override
    public Boolean zzd() {
        return !(value == 0.0 || Double.isNaN(value));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof i_2 && Double.compare(((i_2) o).value, value) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
