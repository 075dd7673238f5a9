// Stands for a Google Mobile Ads SDK internal callback under the short name z60: zza_5 receives the
// result of a load (a JavaScript engine, a service connection).
package com.google.android.gms.internal.ads;

public interface z60 {
    void zza_5(Object value);
}
