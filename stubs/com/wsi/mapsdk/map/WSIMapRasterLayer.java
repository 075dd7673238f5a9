// Stand-in for the vendor map SDK's raster layer (com.wsi.mapsdk.map.WSIMapRasterLayer): a named
// layer with its transparency (0-100) and whether its loop holds past and/or future frames; a layer
// of the SDK's layer configuration also carries its product (key, tile URL template, where its
// times are listed, time span and zoom levels) as Pangea's product model.
package com.wsi.mapsdk.map;

public class WSIMapRasterLayer {
    private final String name;
    private int transparency;
    private boolean hasPast;
    private boolean hasFuture;

    private String productKey;
    private String timesUrl;
    private com.weather.pangea.model.product.ProductMetaData metaData;

    public WSIMapRasterLayer(String name) {
        this.name = name;
    }

    /** A layer of the SDK's layer configuration: its product, the URL of the product's times and its metadata. */
    public WSIMapRasterLayer(String name, String productKey, String timesUrl,
            com.weather.pangea.model.product.ProductMetaData metaData) {
        this.name = name;
        this.productKey = productKey;
        this.timesUrl = timesUrl;
        this.metaData = metaData;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getTimesUrl() {
        return timesUrl;
    }

    public com.weather.pangea.model.product.ProductMetaData getMetaData() {
        return metaData;
    }

    public String getName() {
        return name;
    }

    /**
     * The name of this layer's legend image for the given time display mode, or null when the
     * layer has none. The vendor SDK reads it from its layer configuration; without it the legend
     * is named after the layer ("legends" + lower-case name, e.g. "legendsradar"), and a layer shown
     * as a forecast (FUTURE) uses the same legend.
     */
    public String getLegendName(WSIMapRasterLayerTimeDisplayMode mode, boolean useDefault) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        return "legends" + name.toLowerCase(java.util.Locale.US);
    }

    public int getTransparency() {
        return transparency;
    }

    public void setTransparency(int transparency) {
        this.transparency = Math.max(0, Math.min(100, transparency));
    }

    /** Records which frames the layer's loop holds (past observations, future forecast). */
    public void setFrames(boolean hasPast, boolean hasFuture) {
        this.hasPast = hasPast;
        this.hasFuture = hasFuture;
    }

    public boolean hasPast() {
        return hasPast;
    }

    public boolean hasFuture() {
        return hasFuture;
    }
}
