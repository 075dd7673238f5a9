// The consent screens' theme model (read by ThemeProvider):
// a purpose's details screen.
package theme;

/**
 * Colors start null, while the text styles and links start as fresh empty objects.
 */
public class PurposeDetailsTheme {
    public String backgroundColor;
    public String lineBreakColor;
    public String toggleThumbColorOn;
    public String toggleThumbColorOff;
    public String toggleTrackColor;
    public String backButtonColor;
    public TextStyle2 groupTitle = new TextStyle2();
    public TextStyle2 headerTitle = new TextStyle2();
    public TextStyle2 groupDescription = new TextStyle2();
    public TextStyle2 consentTitle = new TextStyle2();
    public TextStyle2 legitInterestTitle = new TextStyle2();
    public TextStyle2 alwaysActiveStatus = new TextStyle2();
    /**
     * Each of the three links starts with null linkUrl and enabled, and with an empty TextStyle2
     * as its label, which getTextStyle returns.
     */
    public LinkTheme vendorListLink = new LinkTheme();
    public LinkTheme sdkListLink = new LinkTheme();
    public LinkTheme fullLegalTextLink = new LinkTheme();
}
