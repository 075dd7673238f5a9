// Stands for Airship layout's TextAppearance under the short name the code uses (urbanairship-layout is
// not served): a label's size in sp, color, font families in order of preference, styles and alignment.
package style;

import com.urbanairship.android.layout.property.TextAlignment;
import com.urbanairship.android.layout.property.TextStyle;

import java.util.List;

public class TextAttributes {
    public final int size;
    public final ColorSpec color;
    public final List<String> fontFamilies;
    public final List<TextStyle> styles;
    public final TextAlignment alignment;

    public TextAttributes(int size, ColorSpec color, List<String> fontFamilies, List<TextStyle> styles, TextAlignment alignment) {
        this.size = size;
        this.color = color;
        this.fontFamilies = fontFamilies;
        this.styles = styles;
        this.alignment = alignment;
    }
}
