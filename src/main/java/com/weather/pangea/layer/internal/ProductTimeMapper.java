/*
 * Maps each RequestTime to a ProductTime that holds the provider's product, the product info and
 * the start and end times captured at construction.
 */
package com.weather.pangea.layer.internal;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.util.NullableFunction;

public final class ProductTimeMapper implements NullableFunction {
    public final ProductTimesManager timesManager;
    public final ProductInfo productInfo;
    public final long startTime;
    public final long endTime;

    public ProductTimeMapper(ProductTimesManager productTimesManager, ProductInfo productInfo, long startTime, long endTime) {
        this.timesManager = productTimesManager;
        this.productInfo = productInfo;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final Object apply(Object obj) {
        // getProduct is called on every apply rather than once at construction, so each mapped
        // time gets the product the provider returns at that moment.
        return new ProductTime(this.timesManager.productProvider.getProduct(), this.productInfo, (RequestTime) obj, this.startTime, this.endTime);
    }
}
