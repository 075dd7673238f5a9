// Stands for a Google Mobile Ads SDK internal identifier type under the short name zzfio (only
// passed along).
package com.google.android.gms.internal.ads;

public final class zzfio {
}
