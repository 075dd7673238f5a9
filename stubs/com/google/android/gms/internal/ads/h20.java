// Stands for a Google Mobile Ads SDK internal service request under the short name h20: a and b are
// the two strings (the ad unit and the request's JSON) sent with it.
package com.google.android.gms.internal.ads;

public class h20 extends j20 {
    public final String a;
    public final String b;

    public h20(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
