// Stands for a command handler of Google Play services measurement's small script interpreter under
// the short name x_2: a lists the commands it handles, a(name, state, arguments) runs one. The
// stand-in interpreter supports no command, so running one fails as the interpreter does for an
// unknown command.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public class x_2 {
    public final ArrayList<zzbv> a = new ArrayList<>();

    public p_2 a(String name, n5 state, List<p_2> arguments) {
        throw new IllegalArgumentException("Command not supported: " + name);
    }
}
