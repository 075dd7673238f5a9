// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served by the registry):
// the chart's legend: while enabled, the chart draws one colour square and label per data set
// along its bottom-left edge.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

public class Legend extends ComponentBase {
    private float mFormSize = 8f;
    private float mXEntrySpace = 6f;

    public Legend() {
        mTextSize = Utils.convertDpToPixel(10f);
        mXOffset = Utils.convertDpToPixel(5f);
        mYOffset = Utils.convertDpToPixel(3f);
    }

    /** In pixels. */
    public float getFormSize() {
        return Utils.convertDpToPixel(mFormSize);
    }

    /** In pixels. */
    public float getXEntrySpace() {
        return Utils.convertDpToPixel(mXEntrySpace);
    }

    public float getXOffset() {
        return mXOffset;
    }
}
