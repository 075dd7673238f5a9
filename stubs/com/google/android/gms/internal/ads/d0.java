// Stands for a Google Mobile Ads SDK internal (its bundled Tink copy) key under the short name d0;
// a primitive constructor (t32) takes one.
package com.google.android.gms.internal.ads;

public class d0 {
}
