// The consent screens' theme model (read by ThemeProvider and the banner):
// the banner's texts taken from the banner data.
package theme;

public class BannerText {
    public String title;
    public String alertNoticeText;
    public String additionalDescription;
    public String logoUrl;
    public String position;
}
