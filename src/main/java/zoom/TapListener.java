package zoom;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.cylara.frescoZoom.NbcZoomableDraweeView;

import nf.AnimatedZoomableController;
import nf.ZoomableController;

/**
 * Taps on a zoomable image: a double tap zooms in to the maximum around the tapped point, or back out when
 * already zoomed; a single tap is the view's click.
 */
public class TapListener extends GestureDetector.SimpleOnGestureListener {
    private final NbcZoomableDraweeView view;

    public TapListener(NbcZoomableDraweeView view) {
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        ZoomableController controller = view.getZoomableController();
        if (!(controller instanceof AnimatedZoomableController) || !controller.isEnabled()) {
            return false;
        }
        AnimatedZoomableController animated = (AnimatedZoomableController) controller;
        if (animated.isIdentity()) {
            animated.zoomToPoint(animated.getMaxScaleFactor(), e.getX(), e.getY());
        } else {
            animated.animateReset();
        }
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return view.performClick();
    }
}
