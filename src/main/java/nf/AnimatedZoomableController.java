/*
 * Programmatic zooms animate: animateTo moves each of the nine matrix values linearly from the
 * current transform to the target over 300 ms, clamping the result and notifying the listener on
 * every frame. A new animation or a reset cancels the running one first, so at most one animator
 * drives the transform.
 */
package nf;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import of.ZoomBoundsProviderAdapter;

/** A zoomable controller whose programmatic zooms (double tap, reset) animate to their end transform. */
public class AnimatedZoomableController extends BaseZoomableController {
    private static final long DURATION_MS = 300L;
    private ValueAnimator animator;

    public AnimatedZoomableController(ZoomBoundsProviderAdapter boundsProvider) {
        super(boundsProvider);
    }

    /** Zooms to [scale] keeping the view point (x, y) in place, animated. */
    public void zoomToPoint(float scale, float x, float y) {
        // The factor is relative to the current scale: at scale 2, zooming to 3 post-scales by 1.5
        // about (x, y). With a current scale of 0 or less, the target is the current matrix
        // unchanged.
        Matrix target = new Matrix(transform);
        float current = getScaleFactor();
        if (current > 0f) {
            target.postScale(scale / current, scale / current, x, y);
        }
        animateTo(target);
    }

    @Override
    public void reset() {
        // Cancelled first so that a running animation cannot write over the reset matrix on its
        // next frame.
        cancelAnimation();
        super.reset();
    }

    /** Animates back to no zoom. */
    public void animateReset() {
        animateTo(new Matrix());
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void animateTo(Matrix target) {
        cancelAnimation();
        final float[] start = new float[9];
        final float[] end = new float[9];
        final float[] now = new float[9];
        transform.getValues(start);
        target.getValues(end);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            for (int i = 0; i < 9; i++) {
                now[i] = start[i] + (end[i] - start[i]) * f;
            }
            transform.setValues(now);
            limitTransform();
            onTransformChanged();
        });
        animator.start();
    }
}
