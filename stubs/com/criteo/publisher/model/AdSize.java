// Stand-in for the Criteo Publisher SDK's AdSize (criteo-publisher-sdk is not served): a banner
// slot's width and height in dp; getFormattedSize() is how a bid request names it ("320x50").
package com.criteo.publisher.model;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getFormattedSize() {
        return width + "x" + height;
    }
}
