// Stands for a Google Mobile Ads SDK internal parcelable under the short name r30: the two strings of
// a service request, written to a parcel in that order.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public class r30 implements Parcelable {
    public final String a;
    public final String b;

    public r30(String a, String b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
        dest.writeString(b);
    }

    public static final Creator<r30> CREATOR = new Creator<r30>() {
        @Override
        public r30 createFromParcel(Parcel in) {
            return new r30(in.readString(), in.readString());
        }

        @Override
        public r30[] newArray(int size) {
            return new r30[size];
        }
    };
}
