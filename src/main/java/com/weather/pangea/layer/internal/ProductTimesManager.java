package com.weather.pangea.layer.internal;

import androidx.annotation.NonNull;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the times of a layer's product that fall in a timeline window, for the layer to step
 * through.
 */
public final class ProductTimesManager {

    @NonNull
    public final ProductProvider productProvider;

    public ProductTimesManager(@NonNull ProductProvider productProvider) {
        this.productProvider = Preconditions.checkNotNull(productProvider, "productProvider cannot be null");
    }

    /**
     * The product's request times from startTime to endTime (both inclusive), in the order the
     * product lists them.
     */
    @NonNull
    public List<ProductTime> getProductTimes(@NonNull ProductInfo productInfo, long startTime, long endTime) {
        List<RequestTime> inWindow = new ArrayList<>();
        for (RequestTime requestTime : productInfo.getRequestTimes(productProvider.getProduct())) {
            if (requestTime.getTime() >= startTime && requestTime.getTime() <= endTime) {
                inWindow.add(requestTime);
            }
        }
        List<ProductTime> times = new ArrayList<>(inWindow.size());
        for (Object time : CollectionUtils.mapList(inWindow, new ProductTimeMapper(this, productInfo, startTime, endTime))) {
            times.add((ProductTime) time);
        }
        return times;
    }
}
