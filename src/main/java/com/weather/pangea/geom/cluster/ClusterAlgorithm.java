package com.weather.pangea.geom.cluster;

import com.weather.pangea.model.feature.PointFeature;

import java.util.Collection;

/**
 * Groups point features that lie close together at a zoom level. Every point ends up in exactly
 * one cluster (a cluster of one for a point on its own).
 */
public interface ClusterAlgorithm {

    Collection<Cluster<PointFeature>> cluster(Collection<PointFeature> points, int zoom);
}
