/*
 * Mutable builder for ProductMetaData. Each setter stores a value and returns this for chaining,
 * and build copies the current values into a new immutable object.
 */
package com.weather.pangea.model.product;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;

/**
 * Builds {@link ProductMetaData}. Tiles default to 256 pixels and the coverage box to the whole
 * world.
 */
public final class ProductMetaDataBuilder {

    /**
     * Fields are package-private so the ProductMetaData constructor reads them directly. Strings
     * left unset stay null and numbers stay 0.
     */
    String dataUrl;
    String coverageUrl;
    String detailsUrl;
    long validBackward;
    long validForward;
    int minimumLevelOfDetail;
    int maximumLevelOfDetail;
    /**
     * Tile size defaults to 256 by 256 pixels when not set.
     */
    int tileWidth = 256;
    int tileHeight = 256;
    long refreshTimeMs;
    /**
     * The default box has corners at latitude ±90 and longitude ±180, covering the whole world.
     */
    LatLngBounds coverageBounds = new LatLngBounds(new LatLng(90, 180), new LatLng(-90, -180));

    public ProductMetaDataBuilder setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
        return this;
    }

    public ProductMetaDataBuilder setCoverageUrl(String coverageUrl) {
        this.coverageUrl = coverageUrl;
        return this;
    }

    public ProductMetaDataBuilder setDetailsUrl(String detailsUrl) {
        this.detailsUrl = detailsUrl;
        return this;
    }

    public ProductMetaDataBuilder setValidBackward(long validBackward) {
        this.validBackward = validBackward;
        return this;
    }

    public ProductMetaDataBuilder setValidForward(long validForward) {
        this.validForward = validForward;
        return this;
    }

    public ProductMetaDataBuilder setMinimumLevelOfDetail(int minimumLevelOfDetail) {
        this.minimumLevelOfDetail = minimumLevelOfDetail;
        return this;
    }

    public ProductMetaDataBuilder setMaximumLevelOfDetail(int maximumLevelOfDetail) {
        this.maximumLevelOfDetail = maximumLevelOfDetail;
        return this;
    }

    public ProductMetaDataBuilder setTileWidth(int tileWidth) {
        this.tileWidth = tileWidth;
        return this;
    }

    public ProductMetaDataBuilder setTileHeight(int tileHeight) {
        this.tileHeight = tileHeight;
        return this;
    }

    public ProductMetaDataBuilder setRefreshTimeMs(long refreshTimeMs) {
        this.refreshTimeMs = refreshTimeMs;
        return this;
    }

    /**
     * The given value, null included, replaces the default; the whole-world box is kept only if
     * this setter is never called.
     */
    public ProductMetaDataBuilder setCoverageBounds(LatLngBounds coverageBounds) {
        this.coverageBounds = coverageBounds;
        return this;
    }

    /**
     * Each call makes a new object from the values at that moment, so one builder can produce
     * several variants.
     */
    public ProductMetaData build() {
        return new ProductMetaData(this);
    }
}
