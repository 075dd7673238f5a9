// Stands for a Google Mobile Ads SDK internal under the short name mu_2: the JavaScript engine's
// loaded page, handed to the load callback (no member is called on it).
package com.google.android.gms.internal.ads;

public class mu_2 {
}
