// The consent screens' theme model (read by ThemeProvider and the banner):
// the SDK-wide colors of the theme JSON.
package theme;

public class SdkConfig {
    public String primaryColor;
    public String linkColor;
}
