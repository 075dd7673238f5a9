// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served by the registry):
// a set of points joined by a line.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private Mode mMode = Mode.LINEAR;
    private float mLineWidth = 2.5f;
    private boolean mDrawCircles = true;

    /**
     * MPAndroidChart's LineDataSet has no label-first constructor and takes only the entries
     * followed by the label; this stub also accepts the label first and passes both to the same
     * parent constructor.
     */
    public LineDataSet(String label, List<Entry> yVals) {
        super(yVals, label);
    }

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    /** In dp, 0.2 to 10. */
    public void setLineWidth(float width) {
        if (width < 0.2f) width = 0.2f;
        if (width > 10.0f) width = 10.0f;
        mLineWidth = Utils.convertDpToPixel(width);
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public Mode getMode() {
        return mMode;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }
}
