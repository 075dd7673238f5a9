/*
 * Pairs a product identifier with a request time as an immutable value that can serve as a map or
 * set key, with both parts null-checked on construction. Equality and hash follow both parts, so
 * they rest on ProductIdentifier's own equals and hashCode and on RequestTime equality.
 */
package com.weather.pangea.dal;

import androidx.annotation.NonNull;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.product.ProductIdentifier;

/**
 * One product at one request time: the unit in which a layer asks for tiles and coverage.
 */
public final class TileDownloadUnit {

    private final ProductIdentifier productIdentifier;
    private final RequestTime tileRequestTime;

    public TileDownloadUnit(@NonNull ProductIdentifier productIdentifier, @NonNull RequestTime tileRequestTime) {
        this.productIdentifier = Preconditions.checkNotNull(productIdentifier, "productIdentifier cannot be null");
        this.tileRequestTime = Preconditions.checkNotNull(tileRequestTime, "tileRequestTime cannot be null");
    }

    public ProductIdentifier getProductIdentifier() {
        return productIdentifier;
    }

    public RequestTime getTileRequestTime() {
        return tileRequestTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TileDownloadUnit)) {
            return false;
        }
        TileDownloadUnit other = (TileDownloadUnit) o;
        // The constructor guarantees both parts are non-null, so neither side needs a null check
        // here.
        return productIdentifier.equals(other.productIdentifier) && tileRequestTime.equals(other.tileRequestTime);
    }

    @Override
    public int hashCode() {
        // Built from the same two parts that equals compares, so equal units always hash alike.
        return 31 * productIdentifier.hashCode() + tileRequestTime.hashCode();
    }

    @Override
    public String toString() {
        return "TileDownloadUnit{" + productIdentifier + ", " + tileRequestTime + '}';
    }
}
