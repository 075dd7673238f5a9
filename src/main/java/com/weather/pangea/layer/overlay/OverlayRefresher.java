package com.weather.pangea.layer.overlay;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.overlay.Overlay;

import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

import xp.s_2;

/**
 * OverlayRefresher refreshes overlays based on our filter pipeline.
 */
@MainThread
public final class OverlayRefresher {

    @NonNull
    public final FilterPipeline filterPipeline;

    @NonNull
    public final StylePipeline stylePipeline;

    /**
     * Read when refresh() runs. The subscription made there keeps the subject it had at that
     * moment, so assigning a new one only takes effect on the next refresh.
     */
    @NonNull
    public pp.e_2<List<Overlay>> overlaySubject = (pp.e_2<List<Overlay>>) (pp.e_2) Functions.d;

    /**
     * Creates an OverlayRefresher.
     *
     * @param filterPipeline the pipeline used for filtering features
     * @param stylePipeline the pipeline used for styling overlays
     */
    public OverlayRefresher(@NonNull FilterPipeline filterPipeline, @NonNull StylePipeline stylePipeline) {
        this.filterPipeline = Preconditions.checkNotNull(filterPipeline, "filterPipeline cannot be null");
        this.stylePipeline = Preconditions.checkNotNull(stylePipeline, "stylePipeline cannot be null");
    }

    /**
     * Refreshes the provided features by deleting the computed overlays, which will
     * get recomputed in the style stream.
     *
     * @param features the features to refresh
     */
    public final void refresh(@NonNull final Iterable<Feature> features) {
        // clear the internal styling cache since we want
        // everything to be styled new
        stylePipeline.styleCache.clear();

        // An empty iterable clears no features, but the style cache is still emptied and the style
        // stream is still rebuilt.
        for (final Feature feature : features) {
            feature.clearOverlay(); // clear all previous styling since we don't know the new computed style
        }

        final BehaviorSubject filtered = filterPipeline.resultSubject;
        final pp.e_2<List<Overlay>> overlaySubject = this.overlaySubject;
        // The old style subscription is disposed before the field is replaced, so two
        // subscriptions never push overlays into the same subject.
        stylePipeline.subscription.dispose();
        final androidx.compose.ui.graphics.colorspace.h_2 styleMapper =
                new androidx.compose.ui.graphics.colorspace.h_2(stylePipeline, 12);
        stylePipeline.subscription = new s_2<>(filtered, styleMapper)
                .q(overlaySubject);
    }
}
