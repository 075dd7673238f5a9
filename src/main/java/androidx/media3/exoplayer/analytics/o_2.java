/*
 * Pairs a target with a long time for three callbacks. As a predicate it keeps features whose
 * validity window around their valid time contains the time. As a listener event it forwards to p.
 * As a storage operation it saves the time as the next request time for a transport context,
 * inserting a row if none exists.
 */
package androidx.media3.exoplayer.analytics;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.media3.common.util.ListenerSet;

import com.weather.pangea.layer.overlay.FeatureTileProcessor;
import com.weather.pangea.layer.overlay.FeatureValidator;
import com.weather.pangea.model.feature.Feature;

import functions.EventPredicate;

import logging.StorageLogger;

import persistence.SqliteStorage;

import priority.PriorityMapper;

import transport.TransportContext;

public final class o_2 implements ListenerSet.Event, SqliteStorage.Operation, EventPredicate {
    public final Object target;
    public final long time;

    public o_2(Object obj, long j2) {
        this.target = obj;
        this.time = j2;
    }

    /**
     * Takes the same two values as the other constructor, in swapped order, for the
     * transport-context case.
     */
    public o_2(long j2, TransportContext transportContext) {
        this.time = j2;
        this.target = transportContext;
    }

    @Override
    public final boolean test(Object obj) {
        FeatureTileProcessor featureTileProcessor = (FeatureTileProcessor) this.target;
        Feature feature = (Feature) obj;
        FeatureValidator featureValidator = featureTileProcessor.featureValidator;
        featureValidator.getClass();
        Long validTime = feature.getValidTime();
        // Features with no valid time always pass.
        if (validTime == null) {
            return true;
        }
        // Validator limits, when set, override the feature's own forward and backward spans.
        Long validForward = featureValidator.validForward;
        if (validForward == null) {
            validForward = feature.getValidForward();
        }
        Long validBackward = featureValidator.validBackward;
        if (validBackward == null) {
            validBackward = feature.getValidBackward();
        }
        long backward = validBackward.longValue();
        long forward = validForward.longValue();
        long timestamp = this.time;
        // -1 means the feature is unbounded in that direction
        long start = backward == -1 ? Long.MIN_VALUE : validTime.longValue() - backward;
        long end = forward == -1 ? Long.MAX_VALUE : validTime.longValue() + forward;
        // Both ends are inclusive. With valid time 1000, backward 200 and forward 300, the window
        // is 800 to 1300, so a time of 1300 passes and 1301 does not.
        return start <= timestamp && timestamp <= end;
    }

    @Override
    public final void invoke(Object obj) {
        DefaultAnalyticsCollector.p((AnalyticsListener.EventTime) this.target, this.time, (AnalyticsListener) obj);
    }

    @Override
    public final Object apply(Object obj) {
        TransportContext transportContext = (TransportContext) this.target;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        StorageLogger storageLogger = SqliteStorage.LOGGER;
        ContentValues contentValues = new ContentValues();
        contentValues.put("next_request_ms", Long.valueOf(this.time));
        // update returns the number of rows matched by backend name and numeric priority. Only
        // when that is zero is a row inserted, with those two keys added.
        if (sQLiteDatabase.update("transport_contexts", contentValues, "backend_name = ? and priority = ?", new String[]{transportContext.b(), String.valueOf(PriorityMapper.toInt(transportContext.d()))}) < 1) {
            contentValues.put("backend_name", transportContext.b());
            contentValues.put("priority", Integer.valueOf(PriorityMapper.toInt(transportContext.d())));
            sQLiteDatabase.insert("transport_contexts", null, contentValues);
            return null;
        }
        // The operation always yields null, whether it updated a row or inserted one.
        return null;
    }
}
