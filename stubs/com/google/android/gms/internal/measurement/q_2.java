// Stands for a callable of Google Play services measurement's script interpreter under the short
// name q_2: a(context, arguments) calls it and returns its result.
package com.google.android.gms.internal.measurement;

import java.util.List;

public interface q_2 {
    p_2 a(n5 context, List<p_2> arguments);
}
