// The consent screens' theme model (read by ThemeProvider and the banner):
// one button's text and look. fontStyle is the same value as fontProperty, visible the same as show.
package theme;

public class ButtonConfig {
    public String text;
    public String textColor;
    public String backgroundColor;
    public String borderColor;
    public String borderWidth;
    public String borderRadius;
    public String show;
    public ThemeConfig2 fontProperty = new ThemeConfig2();

    public String textColor() {
        return textColor;
    }

    public String getVisible() {
        return show;
    }

    public void setVisible(String visible) {
        this.show = visible;
    }

    public ThemeConfig2 getFontStyle() {
        return fontProperty;
    }

    public void setFontStyle(ThemeConfig2 fontStyle) {
        this.fontProperty = fontStyle;
    }
}
