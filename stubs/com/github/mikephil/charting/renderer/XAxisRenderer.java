// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served by the registry):
// draws the x axis labels above or below the content area at their entries' pixel x.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Places x labels as MPAndroidChart's XAxisRenderer does, but every label here is drawn at angle 0
 * from the plain entries: none is rotated, centred or kept from clipping.
 */
public class XAxisRenderer extends AxisRenderer {
    protected XAxis mXAxis;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans, xAxis);
        mXAxis = xAxis;
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
        mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(10f));
    }

    /** Labels are worked out over the visible x range while zoomed in, else over the given one. */
    @Override
    public void computeAxis(float min, float max, boolean inverted) {
        // The inverted flag is ignored here, whereas the library swaps min and max when it is set.
        if (mViewPortHandler.contentWidth() > 10 && !mViewPortHandler.isFullyZoomedOutX()) {
            float[] left = {mViewPortHandler.getContentRect().left, mViewPortHandler.getContentRect().top};
            float[] right = {mViewPortHandler.getContentRect().right, mViewPortHandler.getContentRect().top};
            mTrans.pixelsToValue(left);
            mTrans.pixelsToValue(right);
            min = left[0];
            max = right[0];
        }
        computeAxisValues(min, max);
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        float yoffset = mXAxis.getYOffset();
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        MPPointF pointF = MPPointF.getInstance(0, 0);
        switch (mXAxis.getPosition()) {
            case TOP:
                pointF.x = 0.5f;
                pointF.y = 1.0f;
                drawLabels(c, mViewPortHandler.getContentRect().top - yoffset, pointF);
                break;
            // The library also adds the rotated label height for inside positions, and this stub
            // does not.
            case TOP_INSIDE:
                pointF.x = 0.5f;
                pointF.y = 1.0f;
                drawLabels(c, mViewPortHandler.getContentRect().top + yoffset, pointF);
                break;
            case BOTTOM:
                pointF.x = 0.5f;
                pointF.y = 0.0f;
                drawLabels(c, mViewPortHandler.getContentRect().bottom + yoffset, pointF);
                break;
            case BOTTOM_INSIDE:
                pointF.x = 0.5f;
                pointF.y = 0.0f;
                drawLabels(c, mViewPortHandler.getContentRect().bottom - yoffset, pointF);
                break;
            default:
                pointF.x = 0.5f;
                pointF.y = 1.0f;
                drawLabels(c, mViewPortHandler.getContentRect().top - yoffset, pointF);
                pointF.y = 0.0f;
                drawLabels(c, mViewPortHandler.getContentRect().bottom + yoffset, pointF);
                break;
        }
        MPPointF.recycleInstance(pointF);
    }

    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        float[] positions = new float[mXAxis.mEntryCount * 2];
        for (int i = 0; i < positions.length; i += 2) {
            positions[i] = mXAxis.mEntries[i / 2];
        }
        mTrans.pointValuesToPixel(positions);
        for (int i = 0; i < positions.length; i += 2) {
            float x = positions[i];
            if (mViewPortHandler.isInBoundsX(x)) {
                String label = mXAxis.getValueFormatter().getAxisLabel(mXAxis.mEntries[i / 2], mXAxis);
                Utils.drawXAxisValue(c, label, x, pos, mAxisLabelPaint, anchor, 0f);
            }
        }
    }
}
