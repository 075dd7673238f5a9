// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served by the registry):
// the line renderer under the short names the hourly chart's line renderer extends: h the chart,
// b the animator, c the line paint, e the value paint, a_5 the view port, f the visible entry
// bounds; a applies a set's value text style, e draws the values, k draws one set's line, j draws
// the highlight at a point. The drawing passes hand on to them, so a subclass's versions are used.
package o6;

import android.graphics.Canvas;
import android.graphics.Paint;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class i_2 extends com.github.mikephil.charting.renderer.LineChartRenderer {
    protected final LineDataProvider h;
    protected final ChartAnimator b;
    protected final Paint c;
    protected final Paint e;
    protected final ViewPortHandler a_5;
    protected final XBounds f = new XBounds();

    public i_2(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        h = chart;
        b = animator;
        c = mRenderPaint;
        e = mValuePaint;
        a_5 = viewPortHandler;
    }

    /** Whether values may be drawn at the chart's current zoom. */
    protected boolean g(LineDataProvider chart) {
        return isDrawingValuesAllowed(chart);
    }

    /** Applies the set's value typeface and size to the value paint. */
    public void a(IDataSet<?> set) {
        applyValueTextStyle(set);
    }

    public void e(Canvas canvas) {
        super.drawValues(canvas);
    }

    @Override
    public void drawValues(Canvas canvas) {
        e(canvas);
    }

    public void k(Canvas canvas, ILineDataSet set) {
        super.drawDataSet(canvas, set);
    }

    @Override
    protected void drawDataSet(Canvas canvas, ILineDataSet set) {
        k(canvas, set);
    }

    /** Draws the highlight line through x (pixels), from the top to the bottom of the content. */
    public void j(Canvas canvas, float x, float y, ILineDataSet set) {
        mHighlightPaint.setColor(set.getHighLightColor());
        canvas.drawLine(x, mViewPortHandler.getContentRect().top, x,
                mViewPortHandler.getContentRect().bottom, mHighlightPaint);
    }

    @Override
    public void drawHighlighted(Canvas canvas, Highlight[] indices) {
        LineData lineData = h.getLineData();
        if (lineData == null || indices == null) return;
        for (Highlight high : indices) {
            if (high.getDataSetIndex() >= lineData.getDataSetCount()) continue;
            ILineDataSet set = lineData.getDataSetByIndex(high.getDataSetIndex());
            for (Entry entry : set.getEntriesForXValue(high.getX())) {
                float[] pt = {entry.getX(), entry.getY() * b.getPhaseY()};
                h.getTransformer(set.getAxisDependency()).pointValuesToPixel(pt);
                if (!mViewPortHandler.isInBoundsX(pt[0])) continue;
                j(canvas, pt[0], pt[1], set);
            }
        }
    }

    /**
     * The indexes of the entries in the chart's visible x range: a the first (the last entry at or
     * before the lowest visible x), b the last (the first entry at or after the highest visible x),
     * c the count of steps between them.
     */
    public static final class XBounds {
        public int a;
        public int b;
        public int c;

        public void a(LineDataProvider chart, IDataSet<?> set) {
            int count = set.getEntryCount();
            float low = -Float.MAX_VALUE;
            float high = Float.MAX_VALUE;
            if (chart instanceof CombinedChart) {
                low = ((CombinedChart) chart).getLowestVisibleX();
                high = ((CombinedChart) chart).getHighestVisibleX();
            }
            int min = 0;
            int max = count - 1;
            for (int i = 0; i < count; i++) {
                float x = set.getEntryForIndex(i).getX();
                if (x <= low) min = i;
                if (x >= high) {
                    max = i;
                    break;
                }
            }
            a = min;
            b = Math.max(min, max);
            c = b - a;
        }
    }
}
