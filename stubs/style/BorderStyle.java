// Stands for Airship layout's Border model under the short name the code uses (urbanairship-layout is
// not served): corner radius and stroke width in dp (null when not given) and the stroke color.
package style;

import androidx.annotation.Nullable;

public class BorderStyle {
    @Nullable public final Integer radius;
    @Nullable public final Integer strokeWidth;
    @Nullable public final ColorSpec strokeColor;

    public BorderStyle(@Nullable Integer radius, @Nullable Integer strokeWidth, @Nullable ColorSpec strokeColor) {
        this.radius = radius;
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
    }
}
