/*
 * Ignores requested times, modes and ranges and always derives layer time info from the provider's
 * current time. Most lifecycle and range methods are no-ops, and the time range is unbounded.
 * onProductInfoUpdate rebuilds the info and hands it to timesSubject, and both the animation-times
 * and layer-times streams are derived from that subject.
 */
package com.weather.pangea.layer.data;

import androidx.annotation.RestrictTo;
import androidx.constraintlayout.core.state.f_2;

import com.weather.pangea.animation.TimeProvider;
import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.LayerTimeMode;
import com.weather.pangea.util.Range;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableFlatMapSingle;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import xp.l_2;
import xp.s_2;

/**
 * Default Time Manager for layers.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class DefaultLayerTimeManager implements LayerTimeManager {

    public final TimeProvider timeProvider;
    public final LayerProductSupport productSupport;

    /**
     * Shared by onProductInfoUpdate, the two derived streams and destroy.
     */
    public final BehaviorSubject<LayerTimeInfo> timesSubject = new BehaviorSubject<>();

    public DefaultLayerTimeManager(final LayerProductSupport productSupport, final TimeProvider timeProvider) {
        this.productSupport = Preconditions.checkNotNull(productSupport, "productSupport cannot be null");
        this.timeProvider = Preconditions.checkNotNull(timeProvider, "timeProvider cannot be null");
    }

    @Override
    public void setLayerTimeMode(final LayerTimeMode mode) {
        // no-op
    }

    @Override
    public LayerTimeInfo getTimeInfoFor(final long deviceTimeUtcMillis) {
        // the requested time is ignored, the current time is always used
        final long currentTime = timeProvider.getCurrentTimeMillis();
        final RequestTime requestTime = productSupport.getRequestTime(currentTime);
        final List downloadUnits;
        // Download units are fetched only when a request time exists; otherwise the info carries
        // an empty list, so no downloads follow.
        if (requestTime != null) {
            downloadUnits = productSupport.getDownloadUnits(currentTime);
        } else {
            downloadUnits = Collections.emptyList();
        }
        return new LayerTimeInfo(currentTime, requestTime, downloadUnits);
    }

    @Override
    public Observable<AnimationTimes> getAnimationTimesStream() {
        return new s_2<>(timesSubject.h(), new f_2(11));
    }

    @Override
    public Observable<? extends Collection<RequestTime>> getLayerTimesStream() {
        // Layer times are derived from each LayerTimeInfo in timesSubject through a flat-map to a
        // single value.
        return new ObservableFlatMapSingle<>(timesSubject, new androidx.media3.common.b_2(9)).h();
    }

    @Override
    public Observable<Range<Long>> getRangeChangedStream() {
        return (Observable<Range<Long>>) (Observable) l_2.a;
    }

    @Override
    public Range<Long> getTimeRange() {
        // From Long.MIN_VALUE to Long.MAX_VALUE, matching the no-op modifyTimeRange.
        return new Range<>(Long.MIN_VALUE, Long.MAX_VALUE);
    }

    @Override
    public void modifyTimeRange(final long minOffsetMillis, final long maxOffsetMillis) {
        //no-op
    }

    @Override
    public void register() {
        //no-op
    }

    @Override
    public void unregister() {
        //no-op
    }

    @Override
    public void onProductInfoUpdate() {
        // Builds the info the same way as getTimeInfoFor; a change there must be mirrored here.
        final long currentTime = timeProvider.getCurrentTimeMillis();
        final RequestTime requestTime = productSupport.getRequestTime(currentTime);
        final List downloadUnits;
        if (requestTime != null) {
            downloadUnits = productSupport.getDownloadUnits(currentTime);
        } else {
            downloadUnits = Collections.emptyList();
        }
        final LayerTimeInfo newTimeInfo = new LayerTimeInfo(currentTime, requestTime, downloadUnits);
        timesSubject.c(newTimeInfo);
    }

    @Override
    public void destroy() {
        // Called on destroy so that timesSubject is finished with the manager.
        timesSubject.a();
    }

}
