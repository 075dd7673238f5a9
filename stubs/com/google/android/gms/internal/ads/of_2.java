// Stands for a Google Mobile Ads SDK internal parcel helper under the short name the first
// commit's code uses (the ads SDK is not served): c(reply) is done with a reply parcel and
// recycles it; f(parcel, value) writes a parcelable as the SDK's parcels hold one (0 for null, else
// 1 and the value).
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class of_2 {
    private of_2() {
    }

    public static void c(Parcel reply) {
        reply.recycle();
    }

    public static void f(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
