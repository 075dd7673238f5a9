// The consent screens' theme model (read by ThemeProvider):
// the SDK list screen.
package theme;

/**
 * Colors start null, while the styles, the apply button and the search bar start as empty objects.
 */
public class SdkListTheme {
    public String backgroundColor;
    public String lineBreakColor;
    public String filterOnColor;
    public String filterOffColor;
    public String selectionColor;
    public String backButtonColor;
    public TextStyle2 title = new TextStyle2();
    public TextStyle2 description = new TextStyle2();
    public TextStyle2 allowAllToggleText = new TextStyle2();
    public TextStyle2 navItem = new TextStyle2();
    public TextStyle2 sdkItem = new TextStyle2();
    /**
     * Its show starts null, which getVisibility reads as View.VISIBLE.
     */
    public ButtonConfig applyFilterButton = new ButtonConfig();
    public SearchBarProperties searchBar = new SearchBarProperties();
}
