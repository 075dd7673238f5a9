/*
 * Immutable snapshot of a product's settings. It is made only by ProductMetaDataBuilder.build
 * through the package-private constructor, which copies each builder field once.
 */
package com.weather.pangea.model.product;

import com.weather.pangea.geom.LatLngBounds;

/**
 * A product's URL templates, valid-time window, zoom range, tile size, refresh rate and coverage
 * box. Built with {@link ProductMetaDataBuilder}.
 */
public final class ProductMetaData {

    private final String dataUrl;
    private final String coverageUrl;
    private final String detailsUrl;
    /**
     * Window sizes are stored as set in the builder, with no unit conversion or check.
     */
    private final long validBackward;
    private final long validForward;
    /**
     * Both levels are taken as set; nothing here checks that the minimum is not above the maximum.
     */
    private final int minimumLevelOfDetail;
    private final int maximumLevelOfDetail;
    private final int tileWidth;
    private final int tileHeight;
    private final long refreshTimeMs;
    /**
     * Defaults to the builder's whole-world box unless setCoverageBounds replaced it.
     */
    private final LatLngBounds coverageBounds;

    /**
     * Fields are copied, so setting the builder after build leaves this object as it was built.
     * The coverage box is the same object the builder held.
     */
    ProductMetaData(ProductMetaDataBuilder builder) {
        this.dataUrl = builder.dataUrl;
        this.coverageUrl = builder.coverageUrl;
        this.detailsUrl = builder.detailsUrl;
        this.validBackward = builder.validBackward;
        this.validForward = builder.validForward;
        this.minimumLevelOfDetail = builder.minimumLevelOfDetail;
        this.maximumLevelOfDetail = builder.maximumLevelOfDetail;
        this.tileWidth = builder.tileWidth;
        this.tileHeight = builder.tileHeight;
        this.refreshTimeMs = builder.refreshTimeMs;
        this.coverageBounds = builder.coverageBounds;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public String getCoverageUrl() {
        return coverageUrl;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }

    public long getValidBackward() {
        return validBackward;
    }

    public long getValidForward() {
        return validForward;
    }

    public int getMinimumLevelOfDetail() {
        return minimumLevelOfDetail;
    }

    public int getMaximumLevelOfDetail() {
        return maximumLevelOfDetail;
    }

    public int getTileWidth() {
        return tileWidth;
    }

    public int getTileHeight() {
        return tileHeight;
    }

    public long getRefreshTimeMs() {
        return refreshTimeMs;
    }

    public LatLngBounds getCoverageBounds() {
        return coverageBounds;
    }

    @Override
    public String toString() {
        // Shows the data URL and the level range, for example lod=0..12 for levels 0 and 12; other
        // fields are left out.
        return "ProductMetaData{dataUrl=" + dataUrl + ", lod=" + minimumLevelOfDetail + ".." + maximumLevelOfDetail + '}';
    }
}
