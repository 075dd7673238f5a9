// The consent screens' theme model (read by ThemeProvider and the banner):
// a text's font as the theme JSON gives it. size is the same value as fontSize.
package theme;

public class ThemeConfig2 {
    public String fontName;
    public String fontSize;
    public String fontStyle;
    public String fontFamily;

    /**
     * fontStyle as a Typeface style: "bold", "italic", "bold italic" (or the style's number); -1
     * when no style is set, which keeps the text's own style.
     */
    public int getStyleCode() {
        if (fontStyle == null || fontStyle.trim().isEmpty()) return -1;
        String style = fontStyle.trim().toLowerCase(java.util.Locale.ROOT);
        if (style.matches("\\d+")) return Integer.parseInt(style);
        int code = android.graphics.Typeface.NORMAL;
        if (style.contains("bold")) code |= android.graphics.Typeface.BOLD;
        if (style.contains("italic")) code |= android.graphics.Typeface.ITALIC;
        return code;
    }

    public String getSize() {
        return fontSize;
    }

    public void setSize(String size) {
        this.fontSize = size;
    }
}
