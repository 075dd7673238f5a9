// Stands for a Google Mobile Ads SDK internal event sink under the short name qb0: v1(params,
// origin, name) logs one named event with its parameters; Q1(params) takes the ad's parameters as
// they are loaded.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public interface qb0 {
    void v1(Bundle params, String origin, String name);

    void Q1(Bundle params);
}
