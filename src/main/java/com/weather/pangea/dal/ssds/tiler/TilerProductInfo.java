package com.weather.pangea.dal.ssds.tiler;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.model.product.ProductMetaData;
import com.weather.pangea.model.product.ProductMetaDataBuilder;
import com.weather.pangea.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * {@link ProductInfo} implementation built from a list of {@link Dimensions}
 */
@AnyThread
public final class TilerProductInfo implements ProductInfo {

    public final List<Dimensions> dimensionsList;
    public final List<Dimensions> sortedDimensions;
    public final ProductMetaData metaData;

    /**
     * Create a new instance of {@link TilerProductInfo}
     *
     * @param dimensionsList list of {@link Dimensions} used to determine the valid dimensions for a product. NOTE: This list is stored
     *      as an unmodifiable list
     * @param metaData a {@link ProductMetaData} associated with this {@link TilerProductInfo}
     */
    public TilerProductInfo(@NonNull List<Dimensions> dimensionsList, @NonNull ProductMetaData metaData) {
        // A copy is stored, so later changes to the caller's list do not alter this product.
        this.dimensionsList = Collections.unmodifiableList(new ArrayList<>(Preconditions.checkNotNull(dimensionsList, "dimensionsList cannot be null")));
        this.metaData = Preconditions.checkNotNull(metaData, "metaData cannot be null");

        // create a new sorted list containing only the dimensions that have an anchor time defined
        List<Dimensions> sorted = new ArrayList<>(dimensionsList.size());
        for (final Dimensions dimensions : dimensionsList) {
            // Unanchored dimensions are left out here; they are only consulted by the fallback in
            // getRequestTimes.
            if (dimensions.anchor != null) {
                sorted.add(dimensions);
            }
        }
        // Ordering decides which anchored dimensions win in getRequestTimes, since the last match
        // in this order is taken.
        Collections.sort(sorted, new DimensionsComparator());
        sortedDimensions = Collections.unmodifiableList(sorted);
    }

    @Override
    public final ProductInfo addSmoothingSupport() {
        ProductMetaData actualMetaData = metaData;
        ProductMetaDataBuilder productBuilder = new ProductMetaDataBuilder();
        // Every field is copied unchanged except the maximum level of detail, which rises by 6 and
        // is capped at 13, e.g. 5 becomes 11 and 9 becomes 13.
        productBuilder.setDataUrl(actualMetaData.getDataUrl())
                .setCoverageUrl(actualMetaData.getCoverageUrl())
                .setDetailsUrl(actualMetaData.getDetailsUrl())
                .setValidBackward(actualMetaData.getValidBackward())
                .setValidForward(actualMetaData.getValidForward())
                .setMinimumLevelOfDetail(actualMetaData.getMinimumLevelOfDetail())
                .setMaximumLevelOfDetail(Math.min(actualMetaData.getMaximumLevelOfDetail() + 6, 13))
                .setTileWidth(actualMetaData.getTileWidth())
                .setTileHeight(actualMetaData.getTileHeight())
                .setRefreshTimeMs(actualMetaData.getRefreshTimeMs())
                .setCoverageBounds(actualMetaData.getCoverageBounds());
        // Returns a new instance; this one keeps its original metadata.
        return new TilerProductInfo(dimensionsList, productBuilder.build());
    }

    @NonNull
    @Override
    public final ProductMetaData getMetaData() {
        return metaData;
    }

    @NonNull
    @Override
    public final List<RequestTime> getRequestTimes(@NonNull ProductIdentifier productIdentifier) {

        // iterate backwards to find the last sorted dimensions matching the requested dimensions
        Map<String, String> dimensions = productIdentifier.getExtraDimensions();
        Dimensions supportedDimensions = null;
        // Walking from the end picks the last matching anchored dimensions in sorted order.
        for (int index = sortedDimensions.size() - 1; index > -1; --index) {
            Dimensions current = sortedDimensions.get(index);
            if (current.matches(dimensions)) {
                supportedDimensions = current;
                break;
            }
        }

        List<RequestTime> requestTimes;
        // Only unanchored dimensions can match here, because any anchored match would have been
        // found above. The TreeSet merges their times, dropping duplicates and sorting them; with
        // no match the result is empty.
        if (supportedDimensions == null) {
            // no anchored dimensions match, so collect the request times of every matching dimensions without an anchor
            SortedSet<RequestTime> times = new TreeSet<>();
            for (Dimensions supported : dimensionsList) {
                if (supported.matches(dimensions)) {
                    for (Long sinceEpoch : supported.times) {
                        RequestTime time = RequestTime.forTime(sinceEpoch, null);
                        times.add(time);
                    }
                }
            }
            requestTimes = new ArrayList<>(times);
        } else {
            Long anchor = supportedDimensions.anchor;
            RequestTimeFunction function = new RequestTimeFunction(anchor);
            // Times keep their stored order and any duplicates, unlike the fallback path.
            requestTimes = CollectionUtils.mapList(supportedDimensions.times, function);
        }

        return requestTimes;
    }

    @Override
    public final String toString() {
        return "ProductInfo{" +
                "dimensionsList=" + dimensionsList +
                ", metaData=" + metaData +
                '}';
    }
}
