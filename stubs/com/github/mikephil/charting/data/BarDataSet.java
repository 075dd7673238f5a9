// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served by the registry):
// a set of bars, with border and shadow colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    private float mBarBorderWidth = 0f;
    private int mBarBorderColor = Color.BLACK;
    private int mBarShadowColor = Color.rgb(215, 215, 215);

    public BarDataSet(String label, List<BarEntry> yVals) {
        super(yVals, label);
    }

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    public boolean isStacked() {
        return false;
    }

    public float getBarBorderWidth() {
        return mBarBorderWidth;
    }

    public int getBarBorderColor() {
        return mBarBorderColor;
    }

    public int getBarShadowColor() {
        return mBarShadowColor;
    }
}
