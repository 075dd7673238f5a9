package com.weather.pangea.layer.internal;

import androidx.annotation.NonNull;

import com.weather.pangea.model.product.ProductIdentifier;

/**
 * Gives the product a layer shows now; it may change while the layer lives.
 */
public interface ProductProvider {

    @NonNull
    ProductIdentifier getProduct();
}
