// Stands for a Google Mobile Ads SDK internal service request under the short name j20 (h20 is the
// one the code uses).
package com.google.android.gms.internal.ads;

public class j20 {
}
