// The consent screens' theme model (read by ThemeProvider):
// a screen's page header.
package theme;

public class PageHeaderTheme {
    public TextStyle2 title = new TextStyle2();
}
