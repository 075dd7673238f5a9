// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served by the registry):
// what the renderers read from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.Typeface;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.MPPointF;
import java.util.List;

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
}
