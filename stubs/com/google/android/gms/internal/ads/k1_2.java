// Stand-in for Hilt's state check under the short name the Hilt fragment base calls (k1_2.E):
// hands on to dagger.hilt.internal.Preconditions.checkState.
package com.google.android.gms.internal.ads;

public final class k1_2 {
    private k1_2() {}

    public static void E(boolean expression, String errorMessage) {
        dagger.hilt.internal.Preconditions.checkState(expression, errorMessage);
    }
}
