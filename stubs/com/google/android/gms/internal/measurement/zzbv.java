// Stands for the command names of Google Play services measurement's script interpreter under the
// short name zzbv (the stand-in interpreter has none).
package com.google.android.gms.internal.measurement;

public enum zzbv {
}
