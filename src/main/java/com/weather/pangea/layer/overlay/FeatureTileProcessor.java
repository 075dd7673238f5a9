package com.weather.pangea.layer.overlay;

import androidx.compose.ui.graphics.colorspace.i_2;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.Layer;
import com.weather.pangea.layer.data.LayerTimeInfo;
import com.weather.pangea.layer.data.managed.LayerTile;
import com.weather.pangea.layer.data.managed.OnScreenLayerTiles;
import com.weather.pangea.layer.data.managed.TiledLayerProcessor;
import com.weather.pangea.model.feature.Feature;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.Collection;

import xp.s_2;
import xp.w_2;

import yp.g_2;

/**
 * FeatureTileProcessor implements {@link TiledLayerProcessor} and implements
 * processing of tiles to {@link Feature}s.
 */
public final class FeatureTileProcessor implements TiledLayerProcessor<Collection<Feature>> {

    public final FeatureHandler featureHandler;
    public final FeatureValidator featureValidator;
    public final FeatureTimeDedupper featureTimeDedupper;

    /**
     * Null until setCurrentTiles is called, and never reset to null after that.
     */
    public OnScreenLayerTiles<Collection<Feature>> currentTiles;
    public LayerTimeInfo timeInfo; // given to us by setTime(). required before we can process the current tiles
    public Layer layer; // required before we can process any tiles

    /**
     * Constructor.
     *
     * @param featureHandler the pipelining object for the filtered features
     * @param featureValidator the feature validator
     * @param featureTimeDedupper the deduping object to dedupe the features by time
     */
    public FeatureTileProcessor(final FeatureHandler featureHandler,
                         final FeatureValidator featureValidator,
                         final FeatureTimeDedupper featureTimeDedupper) {
        this.featureHandler = Preconditions.checkNotNull(featureHandler, "featureHandler can not be null");
        this.featureValidator = Preconditions.checkNotNull(featureValidator, "featureValidator can not be null");
        this.featureTimeDedupper = Preconditions.checkNotNull(featureTimeDedupper, "featureTimeDedupper can not be null");
    }

    /**
     * This method will take the feature tiles provided, combine their features, dedupe them by the animation
     * time, and pass them along to the feature handler. This method is called from both
     * {@link #setTime(LayerTimeInfo)} and {@link #setCurrentTiles(OnScreenLayerTiles)}.
     */
    public final void updateTiles(final OnScreenLayerTiles<Collection<Feature>> currentTiles, final LayerTimeInfo timeInfo) {
        // Only target tiles are marked. Placeholder tiles are read below but are not marked as
        // added.
        for (final LayerTile<Collection<Feature>> tile : currentTiles.getTargetTiles()) {
            tile.markAdded(); // let the tiles subsystem know that we picked up the tiles
        }

        // Features from every tile, placeholders included, are gathered into one list and
        // reordered before being emitted again one by one.
        xp.q_2 tileSource = Observable.k(currentTiles.getTilesWithPlaceholders());
        i_2 tileMapper = new i_2(8);
        Observable tileFeatures = new xp.m_2<>(tileSource, tileMapper);
        androidx.media3.extractor.metadata.mp4.a_2 featureComparator =
                new androidx.media3.extractor.metadata.mp4.a_2(2);
        Observable featureList = tileFeatures.t().d();
        Functions.k_2 listSorter = new Functions.k_2<>(featureComparator);
        s_2 sortedList = new s_2<>(featureList, listSorter);
        Observable features = new xp.n_2<>(sortedList, Functions.a).i(new androidx.media3.common.l_2(6));

        long animationTime = timeInfo.getAnimationTime();
        // The layer is checked after the streams are assembled but before anything subscribes at
        // the wait below. A missing layer therefore fails before any tile is read.
        Preconditions.checkState(layer != null, "Layer must be set before any updates");
        RequestTime timeToRequest = timeInfo.getTimeToRequest();
        // The time mapping is inserted only when the requested time carries a range. Otherwise
        // features go straight to the dedupe step.
        if (timeToRequest != null && timeToRequest.getTimeRange() != null) {
            androidx.media3.exoplayer.analytics.o_2 timeMapper =
                    new androidx.media3.exoplayer.analytics.o_2(this, animationTime);
            features = new xp.m_2<>(features, timeMapper);
        }

        w_2 collectedFeatures = features.t();
        TimeDedupeMapper dedupeMapper = new TimeDedupeMapper(this, animationTime);
        Single dedupedFeatures = new g_2<>(collectedFeatures, dedupeMapper);

        // wait for the deduped features
        tp.c_2 observer = new tp.c_2<>();
        dedupedFeatures.a(observer);
        // A zero count means the result arrived during subscription, so there is no wait.
        if (observer.getCount() != 0L) {
            try {
                observer.await();
            } catch (InterruptedException e) {
                observer.d = true;
                // On interrupt, the upstream is disposed if one was received, then the exception
                // is rethrown.
                Disposable upstream = observer.c;
                if (upstream != null) {
                    upstream.dispose();
                }
                throw ExceptionHelper.c(e);
            }
        }
        Throwable error = observer.b;
        // An error from any stage is rethrown here and the handler is not called.
        if (error != null) {
            throw ExceptionHelper.c(error);
        }
        Collection result = (Collection) observer.a;
        featureHandler.handleFeatures(result, layer);
    }

    @Override
    public void setScreenBounds(ScreenBounds screenBounds) {
        featureHandler.updateBounds(screenBounds);
    }

    @Override
    public void setLayerTimes(Collection<RequestTime> requestTimes) {
        // no-op
    }

    @Override
    public void setTime(final LayerTimeInfo timeInfo) {
        // The time is stored even when no tiles have arrived yet. Whichever of setTime and
        // setCurrentTiles arrives second runs the first update, and each later call of either runs
        // it again.
        this.timeInfo = Preconditions.checkNotNull(timeInfo, "timeInfo cannot be null");
        if (currentTiles!= null){
            updateTiles(currentTiles, timeInfo);
        }
    }

    @Override
    public void setCurrentTiles(final OnScreenLayerTiles<Collection<Feature>> currentTiles) {
        // Tiles are stored even before a time is known. The first update waits for setTime.
        this.currentTiles = Preconditions.checkNotNull(currentTiles, "tiles cannot be null");
        if (timeInfo != null){
            updateTiles(currentTiles, timeInfo);
        }
    }

}
