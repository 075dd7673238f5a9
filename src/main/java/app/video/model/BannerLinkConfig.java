package app.video.model;

import android.view.View;

import theme.ButtonConfig;

/**
 * The TV consent banner's close controls: the close icon and the close text (a link, or a button
 * when its style's showAsButton says so). Both start hidden.
 */
public class BannerLinkConfig {
    public int closeIconVisibility = View.GONE;
    public int closeTextVisibility = View.GONE;
    /** The close text's words, colors and focus look. */
    public ButtonConfig closeTextStyle = new ButtonConfig();

    public String getCloseText() {
        return closeTextStyle.text;
    }

    public String getCloseTextColor() {
        return closeTextStyle.textColor;
    }
}
