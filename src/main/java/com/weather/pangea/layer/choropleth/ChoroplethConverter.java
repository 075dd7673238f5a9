/*
 * Groups a tile's features into choropleth regions and totals a numeric property per region.
 * convertToRegions picks the admin property key and admin levels from the administration level and
 * groups features with groupByRegion. It then attaches each region's lower-level features and a
 * rounded count from sumPropertyValues. sumPropertyValues is also used on its own to total any
 * property over a set of features.
 */
package com.weather.pangea.layer.choropleth;

import com.weather.pangea.internal.LogUtil;
import com.weather.pangea.model.feature.Feature;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public final class ChoroplethConverter {

    /**
     * Returns one region per distinct region code, in HashMap iteration order, so callers must not
     * rely on the order of the list.
     */
    public static ArrayList<ChoroplethRegion> convertToRegions(final Collection<Feature> tileFeatures,
                                                               final AdministrationLevel administrationLevel,
                                                               final String countProperty) {
        final Map<String, Collection<Feature>> features;
        final Map<String, Collection<Feature>> subregionFeatures;
        // For LEVEL_1, states are keyed by twc_adm_1 and counties are grouped under the same
        // twc_adm_1 code, so a state's subfeatures are the counties that carry its code.
        switch (administrationLevel) {
            case LEVEL_1:
                features = groupByRegion(tileFeatures, "twc_adm_1", "state");
                subregionFeatures = groupByRegion(tileFeatures, "twc_adm_1", "county");
                break;
            case LEVEL_0:
                features = groupByRegion(tileFeatures, "twc_adm_0", "country");
                subregionFeatures = groupByRegion(tileFeatures, "twc_adm_0", "state");
                break;
            // Every level other than LEVEL_0 and LEVEL_1 groups counties by twc_adm_2 with no
            // subregions.
            default:
                features = groupByRegion(tileFeatures, "twc_adm_2", "county");
                subregionFeatures = Collections.emptyMap();
        }

        final ArrayList<ChoroplethRegion> choroplethRegions = new ArrayList<>(features.size());
        for (final Map.Entry<String, Collection<Feature>> entry : features.entrySet()) {
            final String regionFeatureId = entry.getKey();
            final Collection<Feature> regionTileFeatures = entry.getValue();
            // A region with no matching lower-level features gets an empty list rather than null.
            final Collection<Feature> foundSubfeatures = subregionFeatures.get(regionFeatureId);
            final Collection<Feature> subfeatures = foundSubfeatures == null
                    ? Collections.<Feature>emptyList() : foundSubfeatures;
            // A null sum means no feature had a usable value, so the region gets count 0 with
            // hasCount false; a sum of 5.5 rounds to 6.
            final Double count = sumPropertyValues(countProperty, regionTileFeatures);
            final boolean hasCount = count != null;
            final ChoroplethRegion choroplethRegion = new ChoroplethRegion(regionFeatureId, regionTileFeatures,
                    hasCount ? (int) Math.round(count) : 0, hasCount, subfeatures);
            choroplethRegions.add(choroplethRegion);

        }
        return choroplethRegions;
    }

    /**
     * Sums the property over all features, reading Number values directly and parsing String
     * values; unparseable strings are logged and skipped. Returns null when nothing counted, e.g.
     * values 2, "3.5" and "x" give 5.5, while an empty collection gives null.
     */
    public static Double sumPropertyValues(final String countProperty, final Collection<Feature> features) {
        boolean hasValue = false;
        double value = 0.0;
        for (final Feature feature : features) {
            Number number = null;
            final Object anObject = feature.getProperties().get(countProperty);
            if (anObject instanceof Number) {
                number = (Number) anObject;
            } else if (anObject instanceof String) {
                try {
                    number = Double.valueOf((String) anObject);
                } catch (final NumberFormatException e) {
                    LogUtil.v("ChoroplethConverter", "Unable to parse value for property \"%s\", value was \"%s\"",
                            countProperty, anObject);
                }
            }
            if (number != null) {
                hasValue = true;
                value += number.doubleValue();
            }
        }
        // Null, not 0.0, lets callers tell "no data" apart from a real total of zero.
        return hasValue ? value : null;
    }

    /**
     * Keeps only features whose "admin" property equals region and files each under every code in
     * its property value.
     */
    public static HashMap<String, Collection<Feature>> groupByRegion(final Collection<Feature> features, final String property,
                                                                     final String region) {
        final HashMap<String, Collection<Feature>> groupedMap = new HashMap<>();

        for (final Feature feature : features) {
            if (region.equals(feature.getProperties().get("admin"))) {
                final Object remoteCode = feature.getProperties().get(property);
                // Features whose code is missing or not a String are dropped from every group.
                if (remoteCode instanceof String) {
                    // A value "A,B" files the feature under both "A" and "B"; split does not trim,
                    // so "A, B" gives the key " B".
                    final String[] remoteCodes = ((String) remoteCode).split(",");
                    for (final String regionKey : remoteCodes) {
                        Collection<Feature> featureCollection = groupedMap.get(regionKey);
                        if (featureCollection == null) {
                            // A HashSet per key means a feature listed twice under one code, as in
                            // "A,A", is stored once.
                            featureCollection = new HashSet<>();
                            groupedMap.put(regionKey, featureCollection);
                        }
                        featureCollection.add(feature);
                    }
                }
            }
        }
        return groupedMap;
    }
}
