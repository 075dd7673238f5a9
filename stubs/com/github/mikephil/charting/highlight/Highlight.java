// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served by the registry):
// one highlighted value: its x, y and the index of its data set.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float mX;
    private final float mY;
    private final int mDataSetIndex;
    /** x and y under their short names. */
    public final float a;
    public final float b;

    public Highlight(float x, float y, int dataSetIndex) {
        mX = x;
        mY = y;
        mDataSetIndex = dataSetIndex;
        a = x;
        b = y;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }
}
