// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served by the registry):
// what the renderers read from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.Typeface;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.MPPointF;
import java.util.List;

/**
 * Declares only what the renderers here read; the library's IDataSet also has setters and
 * entry-editing methods such as addEntry and removeEntry.
 */
public interface IDataSet<T extends Entry> {
    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    List<T> getEntriesForXValue(float xValue);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    List<Integer> getColors();

    int getColor();

    int getColor(int index);

    int getValueTextColor(int index);

    float getValueTextSize();

    Typeface getValueTypeface();

    ValueFormatter getValueFormatter();

    YAxis.AxisDependency getAxisDependency();

    boolean isDrawValuesEnabled();

    boolean isDrawIconsEnabled();

    MPPointF getIconsOffset();

    boolean isVisible();

    int getHighLightColor();

    // The getters under the short names the shrunk library's callers use.
    default int Y() {
        return getEntryCount();
    }

    default YAxis.AxisDependency w() {
        return getAxisDependency();
    }

    default ValueFormatter k() {
        return getValueFormatter();
    }

    default p6.c_2 Z() {
        MPPointF offset = getIconsOffset();
        return new p6.c_2(offset.x, offset.y);
    }

    default T l(int index) {
        return getEntryForIndex(index);
    }

    default boolean u() {
        return isDrawValuesEnabled();
    }

    default int o(int index) {
        return getValueTextColor(index);
    }

    default boolean D() {
        return isDrawIconsEnabled();
    }

    default String h() {
        return getLabel();
    }

    default Typeface n() {
        return getValueTypeface();
    }

    default float I() {
        return getValueTextSize();
    }
}
