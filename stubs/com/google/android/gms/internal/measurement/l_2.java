// Stands for a function value of Google Play services measurement's script interpreter under the
// short name l_2: a value (p_2) that can be called (q_2). A function is truthy.
package com.google.android.gms.internal.measurement;

public abstract class l_2 implements p_2, q_2 {
    @Override
    public Boolean zzd() {
        return true;
    }
}
