/*
 * Keeps one matrix that maps the image into the view and changes it from touch events. Each
 * event's pointer centre and, with two pointers, their distance are compared with the previous
 * event's to pan and scale. After each change limitTransform clamps the matrix and the listener
 * hears onTransformChanged; a gesture is bracketed by onTransformBegin and onTransformEnd. The
 * scroll methods read the same matrix by mapping the image bounds into view coordinates.
 */
package nf;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;

import of.ZoomBoundsProviderAdapter;

/**
 * Pinch-to-zoom and pan: one pointer pans, two pointers scale around their centre. The scale stays within
 * the bounds provider's limits and the zoomed image is kept over the view (no empty edge while it is larger
 * than the view, centred while smaller).
 */
public class BaseZoomableController implements ZoomableController {
    protected final ZoomBoundsProviderAdapter boundsProvider;
    protected final Matrix transform = new Matrix();
    protected final RectF imageBounds = new RectF();
    protected final RectF viewBounds = new RectF();
    private final RectF transformedImageBounds = new RectF();
    private final float[] values = new float[9];
    private boolean enabled = false;
    private Listener listener;
    private boolean inGesture = false;
    private float lastX;
    private float lastY;
    private float lastSpan;
    private int lastPointerCount;

    public BaseZoomableController(ZoomBoundsProviderAdapter boundsProvider) {
        this.boundsProvider = boundsProvider;
    }

    public Listener getListener() {
        return listener;
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Turning the controller off also drops any zoom, so the image comes back unzoomed when
        // zooming is switched on again.
        if (!enabled) {
            reset();
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /** Drops any zoom and pan. */
    public void reset() {
        inGesture = false;
        transform.reset();
        onTransformChanged();
    }

    @Override
    public float getScaleFactor() {
        transform.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public float getMinScaleFactor() {
        return boundsProvider.getMinScaleFactor();
    }

    public float getMaxScaleFactor() {
        return boundsProvider.getMaxScaleFactor();
    }

    @Override
    public boolean isIdentity() {
        transform.getValues(values);
        // Small tolerances (scale within 0.001 of 1, translation under half a pixel) let float
        // rounding from animation or clamping still count as no zoom.
        return Math.abs(values[Matrix.MSCALE_X] - 1f) < 0.001f
                && Math.abs(values[Matrix.MSCALE_Y] - 1f) < 0.001f
                && Math.abs(values[Matrix.MTRANS_X]) < 0.5f
                && Math.abs(values[Matrix.MTRANS_Y]) < 0.5f;
    }

    @Override
    public Matrix getTransform() {
        // This is the live matrix, not a copy; changes made to it through this reference skip
        // limitTransform and the listener.
        return transform;
    }

    @Override
    public void setImageBounds(RectF imageBounds) {
        // Re-clamps and notifies only when the bounds really change; the same bounds again do
        // nothing. View bounds are only stored and take effect at the next clamp.
        if (!imageBounds.equals(this.imageBounds)) {
            this.imageBounds.set(imageBounds);
            limitTransform();
            onTransformChanged();
        }
    }

    @Override
    public void setViewBounds(RectF viewBounds) {
        this.viewBounds.set(viewBounds);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return false;
        }
        int action = event.getActionMasked();
        int count = event.getPointerCount();
        // A lifted pointer still counts in this event; it is left out of the centre from now on.
        int skip = (action == MotionEvent.ACTION_POINTER_UP) ? event.getActionIndex() : -1;
        float sumX = 0f;
        float sumY = 0f;
        int used = 0;
        // Only the first two pointers that are not lifting are used, so a third finger changes
        // nothing; x and y end up as their centre.
        for (int i = 0; i < count && used < 2; i++) {
            if (i == skip) continue;
            sumX += event.getX(i);
            sumY += event.getY(i);
            used++;
        }
        float x = used > 0 ? sumX / used : 0f;
        float y = used > 0 ? sumY / used : 0f;
        float span = 0f;
        if (used == 2) {
            // Picks the two pointers that were averaged: with 3 pointers and skip 0 they are 1 and
            // 2, with skip 1 they are 0 and 2, and with no skip 0 and 1.
            int first = skip == 0 ? 1 : 0;
            int second = first + 1 == skip ? first + 2 : first + 1;
            if (second < count) {
                span = (float) Math.hypot(event.getX(first) - event.getX(second), event.getY(first) - event.getY(second));
            }
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                inGesture = true;
                if (listener != null) listener.onTransformBegin(transform);
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger going down or up moves the centre in one jump; a move is applied only
                // when the pointer count matches the previous event's, so that jump is never taken
                // as a pan.
                if (inGesture && used == lastPointerCount) {
                    if (used == 2 && lastSpan > 0f && span > 0f) {
                        // The span ratio is the zoom step: fingers going from 100 to 200 pixels
                        // apart double the scale about their centre.
                        transform.postScale(span / lastSpan, span / lastSpan, x, y);
                    }
                    transform.postTranslate(x - lastX, y - lastY);
                    limitTransform();
                    onTransformChanged();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (inGesture) {
                    inGesture = false;
                    if (listener != null) listener.onTransformEnd(transform);
                }
                break;
            default:
                break;
        }
        // Stored on every event, pointer down and up included, so the next move measures from the
        // new centre, span and pointer count.
        lastX = x;
        lastY = y;
        lastSpan = span;
        lastPointerCount = used;
        return true;
    }

    /** Keeps the scale within the limits and the image over the view. */
    protected void limitTransform() {
        float scale = getScaleFactor();
        // With limits 1 to 4 and a scale of 5, the matrix is post-scaled by 0.8 about the view's
        // centre, back to 4.
        float limited = Math.max(getMinScaleFactor(), Math.min(getMaxScaleFactor(), scale));
        if (limited != scale && scale > 0f) {
            transform.postScale(limited / scale, limited / scale, viewBounds.centerX(), viewBounds.centerY());
        }
        // The image is mapped only after the scale is clamped, so the edge check sees the final
        // size.
        transform.mapRect(transformedImageBounds, imageBounds);
        float dx = limitOffset(transformedImageBounds.left, transformedImageBounds.right, viewBounds.left, viewBounds.right);
        float dy = limitOffset(transformedImageBounds.top, transformedImageBounds.bottom, viewBounds.top, viewBounds.bottom);
        if (dx != 0f || dy != 0f) {
            transform.postTranslate(dx, dy);
        }
    }

    private static float limitOffset(float start, float end, float limitStart, float limitEnd) {
        float size = end - start;
        float limitSize = limitEnd - limitStart;
        // An image 300 wide at 100..400 in a view at 0..1000 has its centre at 250; the view
        // centre is 500, so it moves by 250.
        if (size < limitSize) {
            // Smaller than the view: centred.
            return (limitStart + limitEnd) / 2f - (start + end) / 2f;
        }
        // A gap on the start side moves the image back by that gap; a gap on the end side moves it
        // forward. With no gap on either side it stays.
        if (start > limitStart) return limitStart - start;
        if (end < limitEnd) return limitEnd - end;
        return 0f;
    }

    protected void onTransformChanged() {
        if (listener != null) listener.onTransformChanged(transform);
    }

    private RectF mapped() {
        transform.mapRect(transformedImageBounds, imageBounds);
        return transformedImageBounds;
    }

    @Override
    public int computeHorizontalScrollRange() {
        return (int) mapped().width();
    }

    @Override
    public int computeHorizontalScrollOffset() {
        // The offset is how far the view's edge lies past the image's edge: an image whose left
        // edge is at -200 in a view at 0 gives 200.
        return (int) (viewBounds.left - mapped().left);
    }

    @Override
    public int computeHorizontalScrollExtent() {
        return (int) viewBounds.width();
    }

    @Override
    public int computeVerticalScrollRange() {
        return (int) mapped().height();
    }

    @Override
    public int computeVerticalScrollOffset() {
        return (int) (viewBounds.top - mapped().top);
    }

    @Override
    public int computeVerticalScrollExtent() {
        return (int) viewBounds.height();
    }
}
