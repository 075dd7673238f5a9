// Stands for Material's ShapeAppearanceModel and its Builder under the short names the code uses: the
// corners and sizes set on the builder make a real ShapeAppearanceModel.
package shape;

import com.google.android.material.shape.ShapeAppearanceModel;

public class ShapeModel {
    public final ShapeAppearanceModel model;

    public ShapeModel(Builder builder) {
        ShapeAppearanceModel.Builder real = ShapeAppearanceModel.builder();
        if (builder.topLeft != null) real.setTopLeftCorner(builder.topLeft.treatment);
        if (builder.topRight != null) real.setTopRightCorner(builder.topRight.treatment);
        if (builder.bottomRight != null) real.setBottomRightCorner(builder.bottomRight.treatment);
        if (builder.bottomLeft != null) real.setBottomLeftCorner(builder.bottomLeft.treatment);
        model = real.setTopLeftCornerSize(builder.topLeftSize)
                .setTopRightCornerSize(builder.topRightSize)
                .setBottomRightCornerSize(builder.bottomRightSize)
                .setBottomLeftCornerSize(builder.bottomLeftSize)
                .build();
    }

    public static final class Builder {
        public CornerShape topLeft, topRight, bottomRight, bottomLeft;
        float topLeftSize, topRightSize, bottomRightSize, bottomLeftSize;

        /**
         * The size a corner treatment carries itself, as Material's builder reads it: -1 (none) for
         * the treatments CornerShapes makes, which take their size from the builder.
         */
        public static float cornerSizeOf(CornerShape corner) {
            return -1f;
        }

        public void setTopLeftSize(float size) {
            topLeftSize = size;
        }

        public void setTopRightSize(float size) {
            topRightSize = size;
        }

        public void setBottomRightSize(float size) {
            bottomRightSize = size;
        }

        public void setBottomLeftSize(float size) {
            bottomLeftSize = size;
        }

        public void setAllSizes(float size) {
            topLeftSize = topRightSize = bottomRightSize = bottomLeftSize = size;
        }
    }
}
