// Stand-in for the FreeWheel AdManager SDK (not served by the registry): a width and height.
package tv.freewheel.ad.request.config.utils;

public class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
