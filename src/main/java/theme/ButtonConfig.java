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
    public FontProperty fontProperty = new FontProperty();

    public String textColor() {
        return textColor;
    }

    public String getVisible() {
        return show;
    }

    public void setVisible(String visible) {
        this.show = visible;
    }

    public FontProperty getFontStyle() {
        return fontProperty;
    }

    public void setFontStyle(FontProperty fontStyle) {
        this.fontProperty = fontStyle;
    }
}
