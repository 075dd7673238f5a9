// Stands for a Google Mobile Ads SDK internal listener under the short name lq0: h(flag, context, ad)
// is told about an ad (cm0) in the given context.
package com.google.android.gms.internal.ads;

import android.content.Context;

public interface lq0 {
    void h(boolean flag, Context context, cm0 ad);
}
