// The consent screens' theme model (read by ThemeProvider and the banner):
// a link's label, color and address. textStyle is the same value as label.
package theme;

public class LinkTheme {
    public TextStyle2 label = new TextStyle2();
    public String linkColor;
    public String linkUrl;
    public String ariaLabel;
    /** How the link opens, as the UI configuration gives it. */
    public String options;
    /** "true" when the link is offered (the TV banner's QR code of linkUrl). */
    public String enabled;

    public TextStyle2 getTextStyle() {
        return label;
    }

    public void setTextStyle(TextStyle2 textStyle) {
        this.label = textStyle;
    }
}
