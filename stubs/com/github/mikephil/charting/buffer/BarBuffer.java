// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served by the registry):
// turns a bar data set into rectangles in value space, four floats a bar (left, top, right,
// bottom), each bar barWidth wide around its x and spanning 0 to its y (scaled by phaseY).
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarBuffer {
    public final float[] buffer;
    protected int index = 0;
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected boolean mInverted = false;
    protected float mBarWidth = 1f;

    public BarBuffer(int size, int dataSetCount, boolean containsStacks) {
        buffer = new float[size];
    }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    public void setInverted(boolean inverted) {
        mInverted = inverted;
    }

    public int size() {
        return buffer.length;
    }

    protected void addBar(float left, float top, float right, float bottom) {
        buffer[index++] = left;
        buffer[index++] = top;
        buffer[index++] = right;
        buffer[index++] = bottom;
    }

    public void feed(IBarDataSet data) {
        float size = data.getEntryCount() * phaseX;
        float barWidthHalf = mBarWidth / 2f;
        for (int i = 0; i < size && index + 4 <= buffer.length; i++) {
            BarEntry e = data.getEntryForIndex(i);
            if (e == null) continue;
            float x = e.getX();
            float y = e.getY();
            float top;
            float bottom;
            if (mInverted) {
                bottom = y >= 0 ? y : 0;
                top = y <= 0 ? y : 0;
            } else {
                top = y >= 0 ? y : 0;
                bottom = y <= 0 ? y : 0;
            }
            if (top > 0) top *= phaseY;
            else bottom *= phaseY;
            addBar(x - barWidthHalf, top, x + barWidthHalf, bottom);
        }
        index = 0;
    }
}
