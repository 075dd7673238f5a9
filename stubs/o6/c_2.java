// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served by the registry):
// the renderers' shared rule under its short name: values (or icons) of a set are drawn only when
// the set is visible and draws either.
package o6;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public final class c_2 {
    private c_2() {
    }

    public static boolean i(IDataSet<?> set) {
        return set.isVisible() && (set.isDrawValuesEnabled() || set.isDrawIconsEnabled());
    }
}
