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
    // The TV banner's focus look: the colors a focused button takes, and "true" when a link-like
    // control (the close text) is drawn as a full button.
    public String focusBackgroundColor;
    public String focusTextColor;
    public String showAsButton;

    /** View.GONE when "show" says "false", else View.VISIBLE (the TV banner's buttons). */
    public int getVisibility() {
        return show != null && "false".equalsIgnoreCase(show.trim()) ? android.view.View.GONE : android.view.View.VISIBLE;
    }

    public String textColor() {
        return textColor;
    }

    // The vendor list's confirm button (FragmentDataObserver): its text, and the border colour its
    // background is drawn with.
    public String text() {
        return text;
    }

    public String getBorderProperty() {
        return borderColor;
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
