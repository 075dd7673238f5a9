package nf;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;

/** A controller that turns touch gestures into a zoom/pan transform for a view's image. */
public interface ZoomableController {

    /** Told when a gesture starts changing the transform, on every change, and when it ends. */
    interface Listener {
        void onTransformBegin(Matrix transform);

        void onTransformChanged(Matrix transform);

        void onTransformEnd(Matrix transform);
    }

    void setEnabled(boolean enabled);

    boolean isEnabled();

    void setListener(Listener listener);

    float getScaleFactor();

    /** True while no zoom or pan is applied. */
    boolean isIdentity();

    Matrix getTransform();

    void setImageBounds(RectF imageBounds);

    void setViewBounds(RectF viewBounds);

    boolean onTouchEvent(MotionEvent event);

    int computeHorizontalScrollRange();

    int computeHorizontalScrollOffset();

    int computeHorizontalScrollExtent();

    int computeVerticalScrollRange();

    int computeVerticalScrollOffset();

    int computeVerticalScrollExtent();
}
