// Stands for a Google Mobile Ads SDK internal (its bundled Tink copy) key type under the short name
// a52; its primitive is a92.
package com.google.android.gms.internal.ads;

public final class a52 extends d0 {
}
