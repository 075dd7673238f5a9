// The consent screens' theme model (read by ThemeProvider and the banner):
// the banner's theme: its texts, buttons, links, logo and height. closeButton is the close-button
// property holder (ThemeProvider variant 0).
package theme;

public class BannerStyle {
    public boolean enabled = true;
    public String backgroundColor;
    public String heightRatio;
    public String position;
    public TextStyle2 titleStyle = new TextStyle2();
    public TextStyle2 titleAltStyle = new TextStyle2();
    public TextStyle2 descriptionStyle = new TextStyle2();
    public TextStyle2 descriptionAltStyle = new TextStyle2();
    public TextStyle2 descriptionExtraStyle = new TextStyle2();
    public ThemeProvider closeButton = new ThemeProvider();
    public ButtonConfig acceptAllButton = new ButtonConfig();
    public ButtonConfig rejectAllButton = new ButtonConfig();
    public ButtonConfig showPreferencesButton = new ButtonConfig();
    public LinkTheme policyLink = new LinkTheme();
    public LinkTheme vendorListLink = new LinkTheme();
    public LogoTheme logo = new LogoTheme();
}
