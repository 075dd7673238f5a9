// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served by the registry):
// the chart's content area inside the view and the touch matrix (pan/zoom) applied to it.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

public class ViewPortHandler {
    protected final Matrix mMatrixTouch = new Matrix();
    protected RectF mContentRect = new RectF();
    protected float mChartWidth = 0f;
    protected float mChartHeight = 0f;

    public void setChartDimens(float width, float height) {
        float offsetLeft = offsetLeft();
        float offsetTop = offsetTop();
        float offsetRight = offsetRight();
        float offsetBottom = offsetBottom();
        mChartHeight = height;
        mChartWidth = width;
        restrainViewPort(offsetLeft, offsetTop, offsetRight, offsetBottom);
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
    }

    public float offsetLeft() {
        return mContentRect.left;
    }

    public float offsetRight() {
        return mChartWidth - mContentRect.right;
    }

    public float offsetTop() {
        return mContentRect.top;
    }

    public float offsetBottom() {
        return mChartHeight - mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float getChartHeight() {
        return mChartHeight;
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    /** The horizontal zoom of the touch matrix (1 when not zoomed). */
    public float getScaleX() {
        float[] values = new float[9];
        mMatrixTouch.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }

    // The bounds checks under their short names.
    public boolean f(float x) {
        return isInBoundsRight(x);
    }

    public boolean e(float x) {
        return isInBoundsLeft(x);
    }

    public boolean i(float y) {
        return isInBoundsY(y);
    }

    public boolean g(float y) {
        return isInBoundsTop(y);
    }

    public boolean d(float y) {
        return isInBoundsBottom(y);
    }

    public boolean isInBoundsX(float x) {
        return isInBoundsLeft(x) && isInBoundsRight(x);
    }

    public boolean isInBoundsY(float y) {
        return isInBoundsTop(y) && isInBoundsBottom(y);
    }

    public boolean isInBoundsLeft(float x) {
        return mContentRect.left <= x + 1;
    }

    public boolean isInBoundsRight(float x) {
        x = (float) ((int) (x * 100.f)) / 100.f;
        return mContentRect.right >= x - 1;
    }

    public boolean isInBoundsTop(float y) {
        return mContentRect.top <= y;
    }

    public boolean isInBoundsBottom(float y) {
        y = (float) ((int) (y * 100.f)) / 100.f;
        return mContentRect.bottom >= y;
    }

    protected float mMinScaleX = 1f;
    protected float mMaxScaleX = Float.MAX_VALUE;

    /** The least horizontal zoom; the current zoom is raised to it at once. */
    public void setMinimumScaleX(float xScale) {
        mMinScaleX = Math.max(1f, xScale);
        limitTransAndScale(mMatrixTouch);
    }

    public boolean isFullyZoomedOutX() {
        return !(getScaleX() > mMinScaleX || mMinScaleX > 1f);
    }

    public float getMinScaleX() {
        return mMinScaleX;
    }

    /** Pans the touch matrix by dx pixels (kept inside the content); true when it moved. */
    public boolean translateX(float dx) {
        float before = getTransX();
        mMatrixTouch.postTranslate(dx, 0f);
        limitTransAndScale(mMatrixTouch);
        return getTransX() != before;
    }

    /** Zooms the touch matrix along x about the pixel x (kept inside the content). */
    public void zoomX(float scaleX, float pixelX) {
        mMatrixTouch.postScale(scaleX, 1f, pixelX - offsetLeft(), 0f);
        limitTransAndScale(mMatrixTouch);
    }

    public float getTransX() {
        float[] values = new float[9];
        mMatrixTouch.getValues(values);
        return values[Matrix.MTRANS_X];
    }

    /** Keeps the zoom between its bounds and the pan inside the zoomed content. */
    public void limitTransAndScale(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        float scaleX = Math.min(Math.max(mMinScaleX, values[Matrix.MSCALE_X]), mMaxScaleX);
        float width = contentWidth();
        float maxTransX = -width * (scaleX - 1f);
        float transX = Math.min(Math.max(values[Matrix.MTRANS_X], maxTransX), 0f);
        values[Matrix.MSCALE_X] = scaleX;
        values[Matrix.MTRANS_X] = transX;
        matrix.setValues(values);
    }
}
