/*
 * Immutable value that pairs a product and its info with one request time and the window that time
 * was selected from. It only stores and returns what the constructor receives, without checks.
 */
package com.weather.pangea.layer.internal;

import androidx.annotation.NonNull;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;

/**
 * One time of a product on a layer's timeline, with the timeline window (start and end, epoch
 * millis) it was listed for.
 */
public final class ProductTime {

    private final ProductIdentifier product;
    private final ProductInfo productInfo;
    private final RequestTime requestTime;
    private final long startTime;
    private final long endTime;

    /**
     * Arguments are kept as given; nothing checks that the request time lies inside
     * startTime..endTime.
     */
    public ProductTime(@NonNull ProductIdentifier product, @NonNull ProductInfo productInfo,
                       @NonNull RequestTime requestTime, long startTime, long endTime) {
        this.product = product;
        this.productInfo = productInfo;
        this.requestTime = requestTime;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public ProductIdentifier getProduct() {
        return product;
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public RequestTime getRequestTime() {
        return requestTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    @Override
    public String toString() {
        // The text names only the product and request time, leaving out the info and the window.
        return "ProductTime{" + product + ", " + requestTime + '}';
    }
}
