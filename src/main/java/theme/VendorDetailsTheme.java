// The consent screens' theme model (read by ThemeProvider):
// a vendor's details screen.
package theme;

public class VendorDetailsTheme {
    public String backgroundColor;
    public String toggleThumbColorOn;
    public String toggleThumbColorOff;
    public String toggleTrackColor;
    public String backButtonColor;
    public TextStyle2 title = new TextStyle2();
    public TextStyle2 summaryTitle = new TextStyle2();
    public TextStyle2 summaryDescription = new TextStyle2();
    public TextStyle2 consentTitle = new TextStyle2();
    public TextStyle2 legitInterestTitle = new TextStyle2();
    public LinkTheme privacyNoticeLink = new LinkTheme();
}
