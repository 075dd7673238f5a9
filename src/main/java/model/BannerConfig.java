package model;

import theme.ButtonConfig;
import theme.LinkTheme;
import theme.LogoTheme;
import theme.TextStyle2;

/** The TV consent banner's content and look: its texts, logo, buttons and QR-code link. */
public class BannerConfig {
    public TextStyle2 title = new TextStyle2();
    public TextStyle2 description = new TextStyle2();
    public TextStyle2 iabTitle = new TextStyle2();
    public TextStyle2 iabDescription = new TextStyle2();
    public TextStyle2 additionalDescription = new TextStyle2();
    public LogoTheme logo = new LogoTheme();
    /** Null means white. */
    public String backgroundColor;
    public ButtonConfig acceptButton = new ButtonConfig();
    public ButtonConfig rejectButton = new ButtonConfig();
    public ButtonConfig manageButton = new ButtonConfig();
    public LinkTheme qrCode = new LinkTheme();
}
