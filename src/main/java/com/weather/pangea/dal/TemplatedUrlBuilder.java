package com.weather.pangea.dal;

import com.weather.pangea.geom.Tile;
import com.weather.pangea.model.product.ProductInfo;

/**
 * Builds a request URL from a product's URL template by filling in the time, tile, id and
 * parameters set on it.
 */
public interface TemplatedUrlBuilder {

    TemplatedUrlBuilder setParameter(String key, String value);

    TemplatedUrlBuilder setId(String id);

    TemplatedUrlBuilder setRequestTime(RequestTime time);

    TemplatedUrlBuilder setTile(Tile tile);

    /** Fills a further templated dimension; builders whose templates have none leave the URL as is. */
    default TemplatedUrlBuilder addExtraDimension(String name, String value) {
        return this;
    }

    TemplatedUrlBuilder addTemplatedDataUrl(ProductInfo info);

    String build();
}
