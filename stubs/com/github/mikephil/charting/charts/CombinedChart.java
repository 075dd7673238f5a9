// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served by the registry):
// a chart view holding line and bar data against an x axis and two y axes. It keeps the data,
// works out the axis ranges and label entries, lays out the content area (label space plus the
// extra offsets, at least 15dp a side), maps values to pixels and draws the x axis labels through
// its (replaceable) XAxisRenderer. It keeps the highlighted values it is given. Drawing the data
// itself is done by the DataRenderer set with setRenderer (data, highlights, extras, then values).
// Touches go to its ChartTouchListener (pan, pinch, tap, double tap), which reports them to the
// OnChartGestureListener; setVisibleXRangeMaximum zooms x so that at most that range shows.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.util.AttributeSet;
import android.view.ViewGroup;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import java.util.ArrayList;
import java.util.List;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CombinedChart extends ViewGroup implements BarDataProvider, LineDataProvider {
    public enum DrawOrder { BAR, BUBBLE, LINE, CANDLE, SCATTER }

    protected CombinedData mData;
    protected Highlight[] mIndicesToHighlight;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final ChartAnimator mAnimator = new ChartAnimator();
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    /**
     * Null until setRenderer is called. MPAndroidChart's CombinedChart builds its own
     * CombinedChartRenderer in init, but without a renderer here the data itself is never drawn,
     * only the grid background and the x axis labels.
     */
    protected DataRenderer mRenderer;
    protected DrawOrder[] mDrawOrder = {DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.LINE, DrawOrder.CANDLE, DrawOrder.SCATTER};
    private float mExtraTopOffset = 0f;
    private float mExtraBottomOffset = 0f;
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final ArrayList<Runnable> mJobs = new ArrayList<>();
    protected OnChartGestureListener mGestureListener;
    protected ChartTouchListener mChartTouchListener;
    protected boolean mDrawGridBackground = true;
    protected boolean mHighLightPerTapEnabled = true;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mPinchZoomEnabled = false;
    protected float mVisibleXRangeMaximum = Float.NaN;
    protected final Paint mGridBackgroundPaint = new Paint();

    public CombinedChart(Context context) {
        super(context);
        init();
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        mChartTouchListener = new ChartTouchListener(this);
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
    }

    public void setHardwareAccelerationEnabled(boolean enabled) {
        setLayerType(enabled ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_SOFTWARE, null);
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return mGestureListener;
    }

    public void setOnChartGestureListener(OnChartGestureListener l) {
        mGestureListener = l;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return mHighLightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighLightPerTapEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoomEnabled;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** Drops the viewport jobs waiting for the view to get its size. */
    public void clearAllViewportJobs() {
        mJobs.clear();
    }

    /** Runs the job once the view has a size (at once if it has one). */
    public void addViewportJob(Runnable job) {
        // When the chart has a size, this stub runs the job at once on the calling thread, whereas
        // the library posts it to the view's message queue.
        if (mViewPortHandler.getChartWidth() > 0f) job.run();
        else mJobs.add(job);
    }

    /** At most this x range shows at once; the rest is reached by panning. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        applyVisibleXRange();
    }

    private void applyVisibleXRange() {
        if (!Float.isNaN(mVisibleXRangeMaximum) && mVisibleXRangeMaximum > 0f) {
            mViewPortHandler.setMinimumScaleX(mXAxis.mAxisRange / mVisibleXRangeMaximum);
        }
    }

    /** The x value at the left edge of the content area (not below the axis minimum). */
    public float getLowestVisibleX() {
        float[] pts = {mViewPortHandler.getContentRect().left, mViewPortHandler.getContentRect().bottom};
        mLeftAxisTransformer.pixelsToValue(pts);
        return Math.max(mXAxis.mAxisMinimum, pts[0]);
    }

    /** The x value at the right edge of the content area (not above the axis maximum). */
    public float getHighestVisibleX() {
        float[] pts = {mViewPortHandler.getContentRect().right, mViewPortHandler.getContentRect().bottom};
        mLeftAxisTransformer.pixelsToValue(pts);
        return Math.min(mXAxis.mAxisMaximum, pts[0]);
    }

    /** Pans by dx pixels; true when the viewport moved. */
    public boolean translateX(float dx) {
        boolean moved = mViewPortHandler.translateX(dx);
        if (moved) invalidate();
        return moved;
    }

    /** Zooms x by the factor about the pixel x. */
    public void zoomX(float scaleX, float pixelX) {
        mViewPortHandler.zoomX(scaleX, pixelX);
        invalidate();
    }

    /** Highlights the entries at the whole x nearest to the pixel x (a tap). */
    public void highlightNearest(float pixelX) {
        if (mData == null) return;
        float[] pts = {pixelX, 0f};
        mLeftAxisTransformer.pixelsToValue(pts);
        float x = Math.round(pts[0]);
        List<Highlight> highs = new ArrayList<>();
        for (com.github.mikephil.charting.data.ChartData<?> data : mData.getAllData()) {
            for (int i = 0; i < data.getDataSetCount(); i++) {
                IDataSet<?> set = (IDataSet<?>) data.getDataSets().get(i);
                for (Entry e : set.getEntriesForXValue(x)) highs.add(new Highlight(e.getX(), e.getY(), i));
            }
        }
        highlightValues(highs.toArray(new Highlight[0]));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null || mChartTouchListener == null) return false;
        return mChartTouchListener.onTouch(this, event);
    }

    public void setData(CombinedData data) {
        mData = data;
        mIndicesToHighlight = null;
        if (data == null) return;
        notifyDataSetChanged();
    }

    public CombinedData getData() {
        return mData;
    }

    public BarData getBarData() {
        return mData == null ? null : mData.getBarData();
    }

    public LineData getLineData() {
        return mData == null ? null : mData.getLineData();
    }

    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        if (mData == null) return;
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        // In this stub both y axes take the y range of all the data, whereas the library gives
        // each axis the minimum and maximum of only the data sets bound to it.
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        if (mRenderer != null) mRenderer.initBuffers();
        mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, false);
        calculateOffsets();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public DataRenderer getRenderer() {
        return mRenderer;
    }

    public void setRenderer(DataRenderer renderer) {
        mRenderer = renderer;
        if (renderer != null && mData != null) renderer.initBuffers();
    }

    /**
     * Fixed at 100 in this stub; in the library this is the limit set with
     * setMaxVisibleValueCount, which defaults to 100.
     */
    public int getMaxVisibleCount() {
        return 100;
    }

    public void setXAxisRenderer(XAxisRenderer xAxisRenderer) {
        mXAxisRenderer = xAxisRenderer;
    }

    public void setDrawOrder(DrawOrder[] order) {
        if (order != null && order.length > 0) mDrawOrder = order;
    }

    public DrawOrder[] getDrawOrder() {
        return mDrawOrder;
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    /**
     * Fixed true in this stub; the library lets setDrawValueAboveBar change it, and it defaults to
     * true.
     */
    public boolean isDrawValueAboveBarEnabled() {
        return true;
    }

    /**
     * Fixed false in this stub; the library lets setDrawBarShadow change it, and it defaults to
     * false.
     */
    public boolean isDrawBarShadowEnabled() {
        return false;
    }

    /**
     * Always false in this stub, whereas the library returns the inverted setting of the given
     * axis.
     */
    public boolean isInverted(YAxis.AxisDependency axis) {
        return false;
    }

    /** In dp. */
    public void setExtraTopOffset(float offset) {
        mExtraTopOffset = Utils.convertDpToPixel(offset);
    }

    /** In dp. */
    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = Utils.convertDpToPixel(offset);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mViewPortHandler.setChartDimens(w, h);
        calculateOffsets();
        mViewPortHandler.limitTransAndScale(mViewPortHandler.getMatrixTouch());
        // Runs each queued job at once, whereas the library posts each one to the view's message
        // queue.
        for (Runnable job : new ArrayList<>(mJobs)) job.run();
        mJobs.clear();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /**
     * Only the x axis label height and the extra offsets count here; the library also leaves room
     * for the widths of the y axis labels and for the legend.
     */
    protected void calculateOffsets() {
        float offsetTop = mExtraTopOffset;
        float offsetBottom = mExtraBottomOffset;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            Paint paint = new Paint();
            paint.setTextSize(mXAxis.getTextSize());
            paint.setTypeface(mXAxis.getTypeface());
            float labelSpace = Utils.calcTextHeight(paint, "Q") + mXAxis.getYOffset();
            XAxis.XAxisPosition position = mXAxis.getPosition();
            if (position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.BOTH_SIDED) {
                offsetTop += labelSpace;
            }
            if (position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTH_SIDED) {
                offsetBottom += labelSpace;
            }
        }
        float minOffset = Utils.convertDpToPixel(15f);
        mViewPortHandler.restrainViewPort(minOffset, Math.max(minOffset, offsetTop), minOffset,
                Math.max(minOffset, offsetBottom));
        mLeftAxisTransformer.prepareMatrixOffset(false);
        mRightAxisTransformer.prepareMatrixOffset(false);
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
    }

    /**
     * Draws no axis lines, grid lines, y axis labels, legend or description, all of which the
     * library's chart draws.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        // The axes may have been set after the data: work the labels and the matrices out again.
        calculateOffsets();
        applyVisibleXRange();
        mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, false);
        if (mDrawGridBackground) canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        if (mRenderer != null) {
            mRenderer.drawData(canvas);
            if (mIndicesToHighlight != null && mIndicesToHighlight.length > 0) {
                mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
            }
            mRenderer.drawExtras(canvas);
        }
        mXAxisRenderer.renderAxisLabels(canvas);
        if (mRenderer != null) mRenderer.drawValues(canvas);
    }
}
