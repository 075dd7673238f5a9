// Stands for a command call value of Google Play services measurement's script interpreter under the
// short name s_2: a is the command name, b its arguments. Like any object value it is true.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

public final class s_2 implements p_2 {
    public final String a;
    public final ArrayList<p_2> b;

    public s_2(String a, ArrayList<p_2> b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public Boolean zzd() {
        return Boolean.TRUE;
    }
}
