package com.weather.pangea.layer.overlay;

import com.weather.pangea.geom.cluster.Cluster;
import com.weather.pangea.geom.cluster.ClusterAlgorithm;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.feature.PointFeature;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Class for containing clustering behavior. If the supplied {@link ClusterAlgorithm} is null then
 * the clusterer will "cluster" everything into the {@link ClusterResult#unclustered} list.
 */
public final class FeatureClusterer
{
    public final ClusterAlgorithm clusterAlgorithm;

    /**
     * Creates an instance of {@link FeatureClusterer}.
     *
     * @param clusterAlgorithm {@link ClusterAlgorithm} used to cluster features; null if none is to be used
     */
    public FeatureClusterer(ClusterAlgorithm clusterAlgorithm)
    {
        this.clusterAlgorithm = clusterAlgorithm;
    }

    /**
     * Clusters the given features using the configured {@link ClusterAlgorithm}.
     *
     * @param cameraZoom current camera zoom
     * @param features collection of features to cluster
     * @return a {@link ClusterResult} with the clusters of more than one point and the features left unclustered
     * @throws InterruptedException if the calling thread is interrupted
     */
    public ClusterResult clusterFeatures(int cameraZoom, Collection<Feature> features) throws InterruptedException
    {
        if (clusterAlgorithm == null)
        {
            // The features are copied so the result does not share the caller's collection. No
            // clusters are produced.
            return new ClusterResult(new ArrayList<>(features), Collections.emptyList());
        }

        //extract the PointFeatures
        List<PointFeature> points = new ArrayList<>();
        for (Feature feature : features)
        {
            // Only PointFeatures reach the algorithm; every other feature always ends up in
            // unclustered.
            if (feature instanceof PointFeature)
            {
                points.add((PointFeature) feature);
            }
        }

        // This is checked once, before the clustering call. Thread.interrupted() also clears the
        // thread's interrupt flag.
        if (Thread.interrupted())
        {
            throw new InterruptedException("Interrupted while creating clusters");
        }

        Collection<Cluster<PointFeature>> clusters = clusterAlgorithm.cluster(points, cameraZoom);

        //build the multi-PointFeature clusters
        List<Cluster<PointFeature>> multiClusters = new ArrayList<>();

        //build a list of clustered points so unclustered results can be determined
        Set<PointFeature> clusteredPoints = new HashSet<>();
        for (Cluster<PointFeature> cluster : clusters)
        {
            // A cluster of one is not reported as a cluster, and its point stays in unclustered.
            if (cluster.size() > 1)
            {
                multiClusters.add(cluster);
                clusteredPoints.addAll(cluster.getItems());
            }
        }

        //build the unclustered features list
        List<Feature> unclustered = new ArrayList<>(features.size() - clusteredPoints.size());
        // Membership uses PointFeature equals and hashCode, so any feature equal to a clustered
        // point is left out. The features collection must be iterable a second time.
        for (Feature feature : features)
        {
            if (!clusteredPoints.contains(feature))
            {
                unclustered.add(feature);
            }
        }
        return new ClusterResult(unclustered, multiClusters);
    }

    /**
     * Wrapper to store the unclustered {@link Feature} features and the {@link Cluster} collections.
     *
     */
    public static final class ClusterResult
    {
        /**
         * Unmodifiable view of the features that are not part of a cluster.
         */
        public final Collection<Feature> unclustered;

        /**
         * Unmodifiable view of the clusters holding more than one point.
         */
        public final Collection<Cluster<PointFeature>> clusters;

        /**
         * Creates a result holding unmodifiable views of the given lists.
         *
         * @param unclustered features that should not be clustered
         * @param clusters collection of {@link Cluster} containing clusters of {@link PointFeature}
         */
        public ClusterResult(List<Feature> unclustered, List<Cluster<PointFeature>> clusters)
        {
            // These are read-only views, not copies, so later changes to the given lists show
            // through.
            this.unclustered = Collections.unmodifiableCollection(unclustered);
            this.clusters = Collections.unmodifiableCollection(clusters);
        }
    }
}
