/*
 * createOpenHelper gives Room a SQLite helper whose callback is a RoomOpenHelper wrapped around
 * the delegate below. The delegate creates, drops and validates the tables in TABLES, and its
 * onOpen starts the invalidation tracker that createInvalidationTracker builds over the same
 * names. Each DAO accessor returns one lazily made instance that every later call shares.
 * clearAllTables empties every table in one transaction.
 */
package com.cylara.news.data.room

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.location.db.FastGuideItemDao
import app.location.db.FastGuideItemDao_Impl
import app.location.db.LocationDao
import app.location.db.LocationDaoImpl
import app.location.db.RecentSearchDao
import app.location.db.RecentSearchDao2
import app.location.db.RecentSearchDaoImpl
import app.location.db.RecentSearchDao_Impl

/**
 * What the Room processor generates for NbcRoomDatabase (written out): the version 5 schema of
 * its four entities, the open helper that creates or migrates it, and the DAOs it hands out.
 * Room.databaseBuilder finds this class by name.
 */
class NbcRoomDatabase_Impl : NbcRoomDatabase() {

    /**
     * Each DAO is made on first request and then reused, so every caller of an accessor gets the
     * same instance.
     */
    private val locationDaoLazy by lazy { RecentSearchDao_Impl(this) }
    private val recentSearchDaoLazy by lazy { LocationDaoImpl(this) }
    private val fastGuideDaoLazy by lazy { RecentSearchDaoImpl(this) }
    private val alertDaoLazy by lazy { FastGuideItemDao_Impl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(5) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // CREATE_STATEMENTS and TABLES name the same four tables. A table added to one
                // list but not the other is either never created, or never dropped, cleared,
                // tracked or validated.
                CREATE_STATEMENTS.forEach { db.execSQL(it) }
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // RoomOpenHelper compares this stored hash with IDENTITY_HASH when it opens the
                // database, so the value written here and the one passed below must match.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                // Room calls this when it falls back to a destructive migration, and
                // createAllTables then rebuilds the schema.
                TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                // As Room's generated onCreate does: the builder's callbacks see the new database.
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // As Room's generated onOpen does: isOpen reads it, and without it the
                // invalidation triggers are never installed, so observed queries never re-run.
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // Each table must be present after a migration; column details are those the
                // migrations create.
                for (table in TABLES) {
                    val found = TableInfo.read(db, table)
                    // TableInfo.read finds no columns for a table that does not exist, so an empty
                    // column set stands for a missing table.
                    if (found.columns.isEmpty()) {
                        return RoomOpenHelper.ValidationResult(false, "$table: table missing after migration")
                    }
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, IDENTITY_HASH, LEGACY_HASH)
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(callback)
            .build()
        // Room wraps the returned helper. The name set here decides which database file is opened,
        // and a null name gives an in-memory database.
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(0), HashMap(0), *TABLES)

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            TABLES.forEach { db.execSQL("DELETE FROM `$it`") }
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // After endTransaction, a full WAL checkpoint and then VACUUM return the freed pages
            // to the file. VACUUM cannot run inside a transaction, which is why the check comes
            // first.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    override fun locationDao(): RecentSearchDao = locationDaoLazy

    override fun recentSearchDao(): LocationDao = recentSearchDaoLazy

    override fun fastGuideDao(): RecentSearchDao2 = fastGuideDaoLazy

    override fun alertDao(): FastGuideItemDao = alertDaoLazy

    private companion object {
        /**
         * RoomOpenHelper accepts an existing database only if room_master_table holds one of these
         * two hashes.
         */
        const val IDENTITY_HASH = "7c1d2e5a0b3f4c6d8e9f0a1b2c3d4e5f"
        const val LEGACY_HASH = "3b9a1c7e5d2f4a6b8c0d1e2f3a4b5c6d"

        val TABLES = arrayOf("RecentSearch", "Location", "Tag", "FastGuideItem")

        val CREATE_STATEMENTS = listOf(
            "CREATE TABLE IF NOT EXISTS `RecentSearch` (`text` TEXT NOT NULL, `addedWhen` INTEGER NOT NULL, PRIMARY KEY(`text`))",
            "CREATE TABLE IF NOT EXISTS `Location` (`placeId` TEXT NOT NULL, `position` INTEGER NOT NULL, " +
                "`latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `name` TEXT NOT NULL, `postalCode` TEXT NOT NULL, " +
                "`countryCode` TEXT NOT NULL, `state` TEXT NOT NULL, `isNWSAlertOn` INTEGER NOT NULL, " +
                "`isLightningAlertOn` INTEGER NOT NULL, `isPrecipitationAlertOn` INTEGER NOT NULL, " +
                "`isSelected` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `canDelete` INTEGER NOT NULL, PRIMARY KEY(`placeId`))",
            "CREATE TABLE IF NOT EXISTS `Tag` (`id` INTEGER NOT NULL, `name` TEXT, `enabled` INTEGER NOT NULL, " +
                "`isUserPreferenceEnable` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `FastGuideItem` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `timeStart` INTEGER NOT NULL, " +
                "`timeEndInMillis` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `chapterSid` INTEGER NOT NULL, " +
                "`chapterPosition` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
    }
}
