// Stands for a Google Mobile Ads SDK internal ad object under the short name cm0 (handed to lq0).
package com.google.android.gms.internal.ads;

public interface cm0 {
}
