// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served by the registry):
// what a line renderer reads from a line data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public interface ILineDataSet extends IDataSet<Entry> {
    LineDataSet.Mode getMode();

    float getLineWidth();

    boolean isDrawCirclesEnabled();

    // The getters under the short names the shrunk library's callers use.
    /** The circle radius in dp: the library's default, as the stand-in's sets keep no other. */
    default float K() {
        return 4f;
    }

    default boolean a0() {
        return isDrawCirclesEnabled();
    }

    default LineDataSet.Mode M() {
        return getMode();
    }

    /** Whether the line is dashed: the stand-in draws solid lines only. */
    default boolean e() {
        return false;
    }

    /** The fill formatter: the stand-in draws no fill under the line, so there is none. */
    default Object L() {
        return null;
    }
}
