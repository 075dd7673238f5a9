// Stands for a control value of Google Play services measurement's script interpreter under the
// short name j_2 (break, continue or return leaving a statement, named by its kind). It is not a
// data value; as a truth value it is false.
package com.google.android.gms.internal.measurement;

public final class j_2 implements p_2 {
    public final String kind;

    public j_2(String kind) {
        this.kind = kind;
    }

    @Override
    public Boolean zzd() {
        return false;
    }
}
