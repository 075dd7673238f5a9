// Stands for a Google Mobile Ads SDK internal marker interface under the short name gd1 (no member is
// called on it).
package com.google.android.gms.internal.ads;

public interface gd1 {
}
