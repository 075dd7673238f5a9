// The consent screens' theme model (read by ThemeProvider):
// the vendor list screen.
package theme;

public class ThemeConfig {
    public String backgroundColor;
    public String lineBreakColor;
    public String filterOnColor;
    public String filterOffColor;
    public String filterSelectionColor;
    public String toggleThumbColorOn;
    public String toggleThumbColorOff;
    public String toggleTrackColor;
    public String rightChevronColor;
    public String backButtonColor;
    /**
     * Each text, button and search bar field starts as an empty object rather than null. A theme
     * built by UiConfigStore.getVendorListTheme without the matching JSON section still has these
     * members to read and merge into.
     */
    public TextStyle2 title = new TextStyle2();
    public TextStyle2 filterNavText = new TextStyle2();
    public TextStyle2 allowAllToggleText = new TextStyle2();
    public TextStyle2 filterItemTitle = new TextStyle2();
    public ButtonConfig confirmMyChoicesButton = new ButtonConfig();
    public ButtonConfig applyFilterButton = new ButtonConfig();
    public SearchBarProperties searchBar = new SearchBarProperties();
    /**
     * Unlike the object fields above, pageHeader has no initial value and stays null until
     * something assigns it.
     */
    public PageHeaderTheme pageHeader;
}
