// Stand-in for the Room implementation Airship's build generates for AnalyticsDatabase
// (urbanairship-core is not served and no Room compiler runs here). Room.databaseBuilder finds it by
// name; it creates the "events" table (unique index on eventId) that the app's statements use.
package com.urbanairship.analytics.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

/**
 * Builds an open helper whose callback creates the events table and its unique eventId index at
 * schema version 3; clearAllTables deletes every row in one transaction, then checkpoints the WAL.
 */
public final class AnalyticsDatabase_Impl extends AnalyticsDatabase {
    static final String CREATE_EVENTS = "CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
        + "`type` TEXT, `eventId` TEXT, `time` TEXT, `data` TEXT, `sessionId` TEXT, `eventSize` INTEGER NOT NULL)";
    static final String CREATE_EVENT_ID_INDEX = "CREATE UNIQUE INDEX IF NOT EXISTS `index_events_eventId` ON `events` (`eventId`)";

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(3) {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                db.execSQL(CREATE_EVENTS);
                db.execSQL(CREATE_EVENT_ID_INDEX);
            }

            @Override
            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                // Any version change drops the table and its stored events; Room's generated
                // helper runs the configured migrations instead.
                db.execSQL("DROP TABLE IF EXISTS `events`");
                onCreate(db);
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                internalInitInvalidationTracker(db);
            }
        };
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(callback)
                .build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "events");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `events`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
        }
    }
}
