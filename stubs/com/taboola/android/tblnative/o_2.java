// Stands for the Taboola SDK's native image loader under the short name o_2: a is its shared instance.
package com.taboola.android.tblnative;

public final class o_2 {
    public static final o_2 a = new o_2();

    private o_2() {
    }
}
