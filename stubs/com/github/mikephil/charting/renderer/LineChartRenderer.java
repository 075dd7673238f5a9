// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served by the registry):
// draws line data sets: each set's points joined by straight (or stepped) segments in its colour
// and line width, optional circles on the points, values above the points, the entries' icons at
// the set's icon offset, and a vertical line through highlighted entries.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Unlike MPAndroidChart, cubic and horizontal-bezier sets are drawn as straight segments, no fill
 * or dashed line is drawn, and circles are drawn with the lines rather than in drawExtras.
 */
public class LineChartRenderer extends DataRenderer {
    protected LineDataProvider mChart;
    protected Paint mCirclePaint;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) return;
        for (ILineDataSet set : lineData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) drawDataSet(c, set);
        }
    }

    /** The set's points in pixels, as x,y pairs. */
    protected float[] toPixels(ILineDataSet set) {
        int count = (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX());
        float[] pts = new float[count * 2];
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            pts[i * 2] = e.getX();
            pts[i * 2 + 1] = e.getY() * mAnimator.getPhaseY();
        }
        mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
        return pts;
    }

    protected void drawDataSet(Canvas c, ILineDataSet set) {
        float[] pts = toPixels(set);
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(set.getLineWidth());
        mRenderPaint.setColor(set.getColor());
        boolean stepped = set.getMode() == LineDataSet.Mode.STEPPED;
        for (int i = 0; i + 3 < pts.length; i += 2) {
            if (stepped) {
                c.drawLine(pts[i], pts[i + 1], pts[i + 2], pts[i + 1], mRenderPaint);
                c.drawLine(pts[i + 2], pts[i + 1], pts[i + 2], pts[i + 3], mRenderPaint);
            } else {
                c.drawLine(pts[i], pts[i + 1], pts[i + 2], pts[i + 3], mRenderPaint);
            }
        }
        mRenderPaint.setStyle(Paint.Style.FILL);
        if (set.isDrawCirclesEnabled()) {
            // Circles use a fixed 4 dp radius in the line colour with no hole, where the library
            // takes the set's circle radius, circle colours and hole settings.
            float radius = Utils.convertDpToPixel(4f);
            mCirclePaint.setColor(set.getColor());
            for (int i = 0; i + 1 < pts.length; i += 2) {
                if (!mViewPortHandler.isInBoundsX(pts[i])) continue;
                c.drawCircle(pts[i], pts[i + 1], radius, mCirclePaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null || !isDrawingValuesAllowed(mChart)) return;
        // This is a fixed 5 dp lift, where the library derives the lift from the set's circle
        // radius.
        float offset = Utils.convertDpToPixel(5f);
        for (ILineDataSet set : lineData.getDataSets()) {
            if (!shouldDrawValues(set) || set.getEntryCount() == 0) continue;
            applyValueTextStyle(set);
            float[] pts = toPixels(set);
            MPPointF iconsOffset = set.getIconsOffset();
            for (int i = 0; i + 1 < pts.length; i += 2) {
                float x = pts[i];
                float y = pts[i + 1];
                if (!mViewPortHandler.isInBoundsRight(x)) break;
                if (!mViewPortHandler.isInBoundsLeft(x) || !mViewPortHandler.isInBoundsY(y)) continue;
                Entry e = set.getEntryForIndex(i / 2);
                if (set.isDrawValuesEnabled()) {
                    mValuePaint.setColor(set.getValueTextColor(i / 2));
                    c.drawText(set.getValueFormatter().getPointLabel(e), x, y - offset, mValuePaint);
                }
                Drawable icon = e.getIcon();
                if (icon != null && set.isDrawIconsEnabled()) {
                    Utils.drawImage(c, icon, (int) (x + Utils.convertDpToPixel(iconsOffset.x)),
                            (int) (y + Utils.convertDpToPixel(iconsOffset.y)),
                            icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                }
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData lineData = mChart.getLineData();
        if (lineData == null || indices == null) return;
        for (Highlight high : indices) {
            // Unlike the library, only a vertical line is drawn, and the set's highlight-enabled
            // flag, its indicator flags and its highlight line width are ignored.
            if (high.getDataSetIndex() >= lineData.getDataSetCount()) continue;
            ILineDataSet set = lineData.getDataSetByIndex(high.getDataSetIndex());
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            for (Entry e : set.getEntriesForXValue(high.getX())) {
                float[] pt = {e.getX(), e.getY() * mAnimator.getPhaseY()};
                trans.pointValuesToPixel(pt);
                if (!mViewPortHandler.isInBoundsX(pt[0])) continue;
                mHighlightPaint.setColor(set.getHighLightColor());
                c.drawLine(pt[0], mViewPortHandler.getContentRect().top, pt[0],
                        mViewPortHandler.getContentRect().bottom, mHighlightPaint);
            }
        }
    }
}
