// Stands for one command family of Google Play services measurement's script interpreter under the
// short name g0_2 (see x_2: the stand-in interpreter registers no command for it).
package com.google.android.gms.internal.measurement;

public final class g0_2 extends x_2 {
}
