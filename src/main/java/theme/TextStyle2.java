// The consent screens' theme model (read by ThemeProvider and the banner):
// one text's content and look. color is the same value as textColor.
package theme;

import android.view.View;

public class TextStyle2 {
    public String text;
    public String textColor;
    public String textAlignment;
    public String show;
    public ThemeConfig2 fontProperty = new ThemeConfig2();
    public int visibility = View.VISIBLE;

    public String getColor() {
        return textColor;
    }

    public void setColor(String color) {
        this.textColor = color;
    }

    /** A style is on unless its "show" flag says "false". */
    public boolean isEnabled() {
        return show == null || !"false".equalsIgnoreCase(show.trim());
    }
}
