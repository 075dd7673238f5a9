// Stands for a Google Mobile Ads SDK internal marker interface under the short name rm2 (it declares
// nothing the first commit's code calls).
package com.google.android.gms.internal.ads;

public interface rm2 {
}
