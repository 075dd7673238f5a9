package com.weather.pangea.layer.overlay;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.internal.Preconditions;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.HashMap;

/**
 * StylePipeline maintains logic necessary to style filtered features.
 */
@MainThread
public final class StylePipeline {

    @NonNull
    public final FeatureStyler featureStyler;

    @NonNull
    public final ClusterStyler clusterStyler;

    // cache of computed styles
    @NonNull
    public final HashMap styleCache = new HashMap<>();

    // keeps track of the subscription to the styles
    @NonNull
    public Disposable subscription = EmptyDisposable.INSTANCE;

    // the current screen bounds
    @Nullable
    public ScreenBounds screenBounds;

    /**
     * Creates an StylePipeline.
     *
     * @param featureStyler       the styler for features
     * @param clusterStyler       the styler for clusters
     */
    public StylePipeline(@NonNull FeatureStyler featureStyler,
                  @NonNull ClusterStyler clusterStyler) {
        // Both stylers are required, and a missing one is rejected at construction.
        this.featureStyler = Preconditions.checkNotNull(featureStyler, "featureStyler cannot be null");
        this.clusterStyler = Preconditions.checkNotNull(clusterStyler, "clusterStyler cannot be null");
    }
}
