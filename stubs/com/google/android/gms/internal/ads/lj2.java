// Stands for a Google Mobile Ads SDK internal owner object under the short name lj2 (it is only
// passed around; no member is called on it).
package com.google.android.gms.internal.ads;

public class lj2 {
}
