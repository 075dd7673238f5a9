// The consent screens' theme model (read by ThemeProvider):
// a search bar's colors and shape.
package theme;

public class SearchBarProperties {
    public String textColor;
    public String placeholderTextColor;
    public String iconColor;
    public String backgroundColor;
    public String borderColor;
    public String borderWidth;
    public String borderRadius;
}
