// Stands for the fallback handler of Google Play services measurement's script interpreter under the
// short name m0_2: it takes every command no other handler registered, and rejects it (see x_2).
package com.google.android.gms.internal.measurement;

public final class m0_2 extends x_2 {
}
