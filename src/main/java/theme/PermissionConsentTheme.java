// The consent screens' theme model (read by ThemeProvider):
// the permission (age-gate) consent prompt's look and texts.
package theme;

public class PermissionConsentTheme {
    public String show;
    public String logoUrl;
    public String backgroundColor;
    public TextStyle2 title = new TextStyle2();
    public TextStyle2 description = new TextStyle2();
    public ButtonConfig acceptButton = new ButtonConfig();
    public ButtonConfig cancelButton = new ButtonConfig();
    public boolean showLogo;
}
