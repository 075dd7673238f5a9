/*
 * Bundles the inputs of one tile request into an immutable value. The constructor rejects a null
 * in any of its four parts with a NullPointerException naming that part. It does not override
 * equals or hashCode, so two instances with the same parts are still distinct as map or set keys.
 */
package com.weather.pangea.dal;

import androidx.annotation.NonNull;

import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.Tile;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.product.ProductInfo;

/**
 * Everything needed to request one tile: the tile, the product and its download unit (product and
 * time), and the bounds of the layer asking for it.
 */
public final class TileDownloadParameters {

    private final Tile tile;
    private final ProductInfo productInfo;
    private final TileDownloadUnit productDownloadUnit;
    private final LatLngBounds layerBounds;

    /**
     * The checks run in declaration order, so when several arguments are null the message names
     * the first of tile, productInfo, productDownloadUnit and layerBounds.
     */
    public TileDownloadParameters(@NonNull Tile tile, @NonNull ProductInfo productInfo,
                                  @NonNull TileDownloadUnit productDownloadUnit, @NonNull LatLngBounds layerBounds) {
        this.tile = Preconditions.checkNotNull(tile, "tile cannot be null");
        this.productInfo = Preconditions.checkNotNull(productInfo, "productInfo cannot be null");
        this.productDownloadUnit = Preconditions.checkNotNull(productDownloadUnit, "productDownloadUnit cannot be null");
        this.layerBounds = Preconditions.checkNotNull(layerBounds, "layerBounds cannot be null");
    }

    public Tile getTile() {
        return tile;
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public TileDownloadUnit getProductDownloadUnit() {
        return productDownloadUnit;
    }

    public LatLngBounds getLayerBounds() {
        return layerBounds;
    }

    @Override
    public String toString() {
        // Product info and layer bounds are left out, so log lines show only which tile was asked
        // for at which product and time.
        return "TileDownloadParameters{" + tile + ", " + productDownloadUnit + '}';
    }
}
