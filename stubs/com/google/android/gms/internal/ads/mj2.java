// Stands for a Google Mobile Ads SDK internal result type under the short name mj2 (only its type is
// checked).
package com.google.android.gms.internal.ads;

public final class mj2 {
}
