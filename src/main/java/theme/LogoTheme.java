// The consent screens' theme model (read by ThemeProvider and the banner):
// the logo's address and spoken label.
package theme;

public class LogoTheme {
    public String url;
    public String ariaLabel;
    /** "true" or "false": whether the logo shows. */
    public String showLogo;

    /** True when showLogo says "true" (the TV banner loads the logo only then). */
    public boolean isEnabled() {
        return showLogo != null && "true".equalsIgnoreCase(showLogo.trim());
    }

    public String getUrl() {
        return url;
    }
}
