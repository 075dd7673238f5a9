/*
 * Immutable key for a product: its key string plus a frozen copy of its extra dimensions, compared
 * by both so it can serve as a map key.
 */
package com.weather.pangea.model.product;

import androidx.annotation.NonNull;

import com.weather.pangea.internal.Preconditions;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Names a product and the extra dimensions (such as a model level) it is wanted at.
 */
public final class ProductIdentifier {

    private final String productKey;
    private final Map<String, String> extraDimensions;

    public ProductIdentifier(@NonNull String productKey, @NonNull Map<String, String> extraDimensions) {
        this.productKey = Preconditions.checkNotNull(productKey, "productKey cannot be null");
        // The copy cuts off the caller's map, and the unmodifiable wrapper blocks edits through
        // getExtraDimensions, so equals and hashCode stay stable.
        this.extraDimensions = Collections.unmodifiableMap(new HashMap<>(
                Preconditions.checkNotNull(extraDimensions, "extraDimensions cannot be null")));
    }

    public String getProductKey() {
        return productKey;
    }

    @NonNull
    public Map<String, String> getExtraDimensions() {
        return extraDimensions;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProductIdentifier)) {
            return false;
        }
        ProductIdentifier other = (ProductIdentifier) o;
        // Map equality ignores insertion order, so dimensions {level=500, run=a} built in either
        // order match.
        return productKey.equals(other.productKey) && extraDimensions.equals(other.extraDimensions);
    }

    @Override
    public int hashCode() {
        // Combines the key hash and the map hash, matching the two fields that equals compares.
        return 31 * productKey.hashCode() + extraDimensions.hashCode();
    }

    @Override
    public String toString() {
        return "ProductIdentifier{" + productKey + ", " + extraDimensions + '}';
    }
}
