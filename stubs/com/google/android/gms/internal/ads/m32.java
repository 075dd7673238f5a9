// Stands for a Google Mobile Ads SDK internal under the short name m32: a marker interface the SDK
// checks its helper objects against.
package com.google.android.gms.internal.ads;

public interface m32 {
}
