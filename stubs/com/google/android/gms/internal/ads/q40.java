// Stands for a Google Mobile Ads SDK internal under the short name q40: f(target) hands its event to
// the target.
package com.google.android.gms.internal.ads;

public interface q40 {
    void f(qb0 target);
}
