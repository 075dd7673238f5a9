package com.weather.pangea.model.product;

import androidx.annotation.NonNull;

import com.weather.pangea.dal.RequestTime;

import java.util.List;

/**
 * What is known about a product: its metadata and the times it can be requested at.
 */
public interface ProductInfo {

    /** A copy of this product allowing deeper zoom, for smoothed rendering. */
    ProductInfo addSmoothingSupport();

    @NonNull
    ProductMetaData getMetaData();

    /** The times the identified product (with its extra dimensions) can be requested at. */
    @NonNull
    List<RequestTime> getRequestTimes(@NonNull ProductIdentifier productIdentifier);
}
