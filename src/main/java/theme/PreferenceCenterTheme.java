// The consent screens' theme model (read by ThemeProvider):
// the preference center's look and texts.
package theme;

/**
 * All String fields start null, and every style, button, link and logo field starts as a fresh
 * empty object. Their members can therefore be set at once, while any color left unset stays null.
 */
public class PreferenceCenterTheme {
    public String backgroundColor;
    public String lineBreakColor;
    public String toggleThumbColorOn;
    public String toggleThumbColorOff;
    public String toggleTrackColor;
    public String rightChevronColor;
    public String backButtonColor;
    public String headerColor;
    public String selectionColor;
    public String focusColor;
    public String focusTextColor;
    public String layoutOptions;
    public String buttonOptions;
    public TextStyle2 summaryTitle = new TextStyle2();
    public TextStyle2 summaryDescription = new TextStyle2();
    public TextStyle2 purposeTitle = new TextStyle2();
    public TextStyle2 purposeDescription = new TextStyle2();
    public TextStyle2 pageTitle = new TextStyle2();
    public TextStyle2 headerTitle = new TextStyle2();
    public TextStyle2 listItemTitle = new TextStyle2();
    public TextStyle2 groupTitle = new TextStyle2();
    public TextStyle2 groupDescription = new TextStyle2();
    public TextStyle2 purposesHeader = new TextStyle2();
    public TextStyle2 purposesTitle = new TextStyle2();
    public TextStyle2 alwaysActiveStatus = new TextStyle2();
    /**
     * A new button's show is null, and getVisibility reads that as View.VISIBLE until show is set
     * to "false".
     */
    public ButtonConfig acceptAllButton = new ButtonConfig();
    public ButtonConfig rejectAllButton = new ButtonConfig();
    public ButtonConfig confirmMyChoiceButton = new ButtonConfig();
    public LinkTheme policyLink = new LinkTheme();
    public LinkTheme vendorListLink = new LinkTheme();
    public LinkTheme additionalLink = new LinkTheme();
    /** The close-button property holder (ThemeProvider variant 0). */
    public ThemeProvider closeButton = new ThemeProvider();
    /**
     * A fresh logo's showLogo is null, so isEnabled returns false until it is set to "true".
     */
    public LogoTheme logo = new LogoTheme();
}
