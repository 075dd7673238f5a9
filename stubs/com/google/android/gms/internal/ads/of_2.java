// Stands for a Google Mobile Ads SDK internal parcel helper under the short name the first
// commit's code uses (the ads SDK is not served): c(reply) is done with a reply parcel and
// recycles it.
package com.google.android.gms.internal.ads;

import android.os.Parcel;

public final class of_2 {
    private of_2() {
    }

    public static void c(Parcel reply) {
        reply.recycle();
    }
}
