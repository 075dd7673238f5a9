// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served by the registry):
// a chart's touch handling: horizontal drags pan the viewport, pinches zoom it along x (when
// scaling is enabled), a tap highlights the nearest entry (when highlight per tap is enabled) and a
// double tap zooms in (when enabled); every step is reported to the chart's OnChartGestureListener.
package com.github.mikephil.charting.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import com.github.mikephil.charting.charts.CombinedChart;

public class ChartTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    public enum ChartGesture { NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING }

    protected final CombinedChart mChart;
    protected ChartGesture mLastGesture = ChartGesture.NONE;
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private final int mTouchSlop;
    private MotionEvent mCurrentEvent;
    private float mLastX;
    private float mDownX;
    private boolean mDragging;

    public ChartTouchListener(CombinedChart chart) {
        mChart = chart;
        mGestureDetector = new GestureDetector(chart.getContext(), this);
        mScaleDetector = new ScaleGestureDetector(chart.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        if (!mChart.isScaleXEnabled()) return false;
                        // Only x is zoomed even with pinch zoom on; the library then scales both
                        // axes.
                        mLastGesture = mChart.isPinchZoomEnabled() ? ChartGesture.PINCH_ZOOM : ChartGesture.X_ZOOM;
                        mChart.zoomX(detector.getScaleFactor(), detector.getFocusX());
                        OnChartGestureListener l = mChart.getOnChartGestureListener();
                        if (l != null && mCurrentEvent != null) l.h(mCurrentEvent);
                        return true;
                    }
                });
        mTouchSlop = ViewConfiguration.get(chart.getContext()).getScaledTouchSlop();
    }

    public ChartGesture getLastGesture() {
        return mLastGesture;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mCurrentEvent = event;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        mGestureDetector.onTouchEvent(event);
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (l != null) l.a(event, mLastGesture);
                mLastGesture = ChartGesture.NONE;
                mDownX = event.getX();
                mLastX = mDownX;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1 || mScaleDetector.isInProgress()) {
                    mLastX = event.getX();
                    break;
                }
                // Never checks whether dragging is enabled and pans only along x; the library
                // checks it and pans both axes.
                if (!mDragging && Math.abs(event.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    mLastGesture = ChartGesture.DRAG;
                    if (v.getParent() != null) v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    float dx = event.getX() - mLastX;
                    if (mChart.translateX(dx) && l != null) l.b(event);
                }
                mLastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (v.getParent() != null) v.getParent().requestDisallowInterceptTouchEvent(false);
                mDragging = false;
                if (l != null) l.f(event, mLastGesture);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        mLastGesture = ChartGesture.SINGLE_TAP;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.g(e);
        // Passes x alone; the library picks the highlight from both touch coordinates.
        if (mChart.isHighlightPerTapEnabled()) mChart.highlightNearest(e.getX());
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        mLastGesture = ChartGesture.DOUBLE_TAP;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.d(e);
        // Zooms only along x and needs x scaling; the library zooms each axis whose scaling is
        // enabled.
        if (mChart.isDoubleTapToZoomEnabled() && mChart.isScaleXEnabled()) {
            mChart.zoomX(1.4f, e.getX());
            if (l != null) l.h(e);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        mLastGesture = ChartGesture.LONG_PRESS;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.c(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only reported; the library may also keep the chart gliding after a fling.
        mLastGesture = ChartGesture.FLING;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null && e1 != null) l.e(e1, e2);
        return true;
    }
}
