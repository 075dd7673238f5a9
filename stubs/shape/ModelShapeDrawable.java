// Stands for Material's MaterialShapeDrawable under the short name the code uses: the real drawable
// draws the shape; a stroke width written to state takes effect on the invalidateSelf that follows.
package shape;

import com.google.android.material.shape.MaterialShapeDrawable;

public class ModelShapeDrawable extends MaterialShapeDrawable {
    public final State state = new State();

    public ModelShapeDrawable(ShapeModel shape) {
        super(shape.model);
    }

    @Override
    public void invalidateSelf() {
        if (state != null && state.strokeWidth != getStrokeWidth()) {
            setStrokeWidth(state.strokeWidth);
            return;
        }
        super.invalidateSelf();
    }

    public static final class State {
        public float strokeWidth;
    }
}
