// Stands for the execution context of Google Play services measurement's script interpreter under the
// short name n5: b(value) evaluates a value in this context. The values the first commit's code
// hands it are already evaluated, and a value evaluates to itself.
package com.google.android.gms.internal.measurement;

public class n5 {
    public p_2 b(p_2 value) {
        return value;
    }
}
