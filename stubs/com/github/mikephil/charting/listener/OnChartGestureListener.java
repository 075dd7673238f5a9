// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served by the registry):
// the callbacks of a chart's touch gestures, under the short names the app's listener overrides.
// The chart's ChartTouchListener calls: a on touch down (gesture start), b after every drag step
// that moved the viewport (translate), c on long press, d on double tap, e on fling, f on touch up
// or cancel (gesture end), g on single tap, h after every pinch step that zoomed (scale).
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

public interface OnChartGestureListener {
    void a(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    void b(MotionEvent me);

    void c(MotionEvent me);

    void d(MotionEvent me);

    void e(MotionEvent me1, MotionEvent me2);

    void f(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    void g(MotionEvent me);

    void h(MotionEvent me);
}
