package com.weather.pangea.dal;

import androidx.annotation.NonNull;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.product.ProductInfo;

/**
 * A request for the tile coverage of a product at the time of a download unit.
 */
public final class CoverageRequest {

    private final ProductInfo productInfo;
    private final TileDownloadUnit downloadUnit;

    public CoverageRequest(@NonNull ProductInfo productInfo, @NonNull TileDownloadUnit downloadUnit) {
        this.productInfo = Preconditions.checkNotNull(productInfo, "productInfo cannot be null");
        this.downloadUnit = Preconditions.checkNotNull(downloadUnit, "downloadUnit cannot be null");
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public TileDownloadUnit getDownloadUnit() {
        return downloadUnit;
    }
}
