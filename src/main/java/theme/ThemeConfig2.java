// The consent screens' theme model (read by ThemeProvider and the banner):
// a text's font as the theme JSON gives it. size is the same value as fontSize.
package theme;

public class ThemeConfig2 {
    public String fontName;
    public String fontSize;
    public String fontStyle;
    public String fontFamily;

    public String getSize() {
        return fontSize;
    }

    public void setSize(String size) {
        this.fontSize = size;
    }
}
