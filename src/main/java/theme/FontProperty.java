// The consent screens' theme model (read by ThemeProvider and the banner):
// a text's font as the theme JSON gives it.
package theme;

public class FontProperty {
    public String fontName;
    public String size;
    public String fontStyle;
    public String fontFamily;
}
