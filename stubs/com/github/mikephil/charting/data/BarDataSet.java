// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served by the registry):
// a set of bars, with border and shadow colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private int mHighLightAlpha = 120;
    private float mBarBorderWidth = 0f;
    private int mBarBorderColor = Color.BLACK;
    private int mBarShadowColor = Color.rgb(215, 215, 215);

    public BarDataSet(String label, List<BarEntry> yVals) {
        super(yVals, label);
    }

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    /**
     * Fixed here; the library derives both from entries holding stacked values, which this stub's
     * BarEntry cannot carry.
     */
    public boolean isStacked() {
        return false;
    }

    public int getStackSize() {
        return 1;
    }

    public int getHighLightAlpha() {
        return mHighLightAlpha;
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
