// Stands for Google Play services measurement's flag registry (not served under this name): flags
// lists the flag suppliers; reading it loads the registry before a flag is read.
package measurement;

import com.google.android.gms.internal.measurement.r9_2;
import java.util.Collections;
import java.util.List;

public final class FlagRegistry {
    public static final List<r9_2> flags = Collections.singletonList(r9_2.b);

    private FlagRegistry() {
    }
}
