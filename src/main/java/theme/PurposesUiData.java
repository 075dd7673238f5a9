// The consent screens' theme model (read by ThemeProvider):
// the consent purposes screen: its texts, save button and purposes.
package theme;

public class PurposesUiData {
    public String show;
    public String optionsLabel;
    public String pageHeader;
    public TextStyle2 title = new TextStyle2();
    public TextStyle2 description = new TextStyle2();
    public ButtonConfig saveButton = new ButtonConfig();
    public boolean showLogo;
    public java.util.List<model.PurposeItem> purposes = new java.util.ArrayList<>();
}
