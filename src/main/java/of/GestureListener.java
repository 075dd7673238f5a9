/*
 * Every GestureDetector callback is passed through unchanged to tapListener, and the delegate's
 * boolean is returned. Which events count as consumed is therefore decided entirely by whichever
 * listener is currently assigned.
 */
package of;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** Hands every gesture callback on to the tap listener set on it (a no-op listener until one is set). */
public class GestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * This field is public and mutable, so the delegate can be swapped at any time, even between
     * two callbacks of one gesture; the default instance returns false from every boolean
     * callback.
     */
    public GestureDetector.SimpleOnGestureListener tapListener = new GestureDetector.SimpleOnGestureListener();

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return tapListener.onSingleTapUp(e);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        tapListener.onLongPress(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return tapListener.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return tapListener.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onShowPress(MotionEvent e) {
        tapListener.onShowPress(e);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // GestureDetector calls onDown first in each gesture, so this is the first callback the
        // delegate sees.
        return tapListener.onDown(e);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return tapListener.onDoubleTap(e);
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return tapListener.onDoubleTapEvent(e);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return tapListener.onSingleTapConfirmed(e);
    }
}
