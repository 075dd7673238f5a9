// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served by the registry):
// what the line renderer asks of its chart.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.utils.Transformer;

public interface LineDataProvider extends ChartInterface {
    LineData getLineData();

    Transformer getTransformer(YAxis.AxisDependency axis);

    /** getTransformer under its short name. */
    default Transformer a(YAxis.AxisDependency axis) {
        return getTransformer(axis);
    }
}
