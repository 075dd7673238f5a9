/*
 * Defines the app's Room database and a companion that builds one shared instance and hands it
 * out. getOrCreateDatabase stores the context, registers four migrations and builds the database
 * once; getDatabase then returns that same instance. The 1-to-3 and 2-to-3 steps both call
 * migrateLocations. That method creates the Location and RecentSearch tables, loads three alert
 * flags from shared preferences into companion fields, and copies old TwcLocation rows through
 * toLocationValues, which reads those flags for every row.
 */
package com.cylara.news.data.room

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.SQLException
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.nbcuni.telemundostation.houston.R
import app.location.db.FastGuideItemDao
import app.location.db.LocationDao
import app.location.db.RecentSearchDao
import app.location.db.RecentSearchDao2
import dbutil.SqlExecutor
import logging.Logger2
import app.media.DefaultFastGuideItemModel as FastGuideItem
import app.media.Location as Location2
import app.media.RecentSearch
import app.media.Tag
import com.cylara.news.news.notifications.PushNotificationTagsManager

/**
 * Version 5 is where the registered migration chain ends. A higher version needs a migration that
 * reaches it, or Room will not open an older file.
 */
@Database(
    entities = [
        RecentSearch::class,
        Location2::class,
        Tag::class,
        FastGuideItem::class
    ], version = 5
)

abstract class NbcRoomDatabase : RoomDatabase() {
    companion object {
        //context used to read the old alert settings during migration
        private var appContext: Context? = null

        //alerts
        var alertNwsEnabled=false
        var alertLightningEnabled=false
        var alertPrecipitationEnabled=false


        /**
         * This step goes straight from version 1 to 3, so version 2 is skipped, and it drops the
         * old weather tables before moving locations. An SQLException is logged and not rethrown
         * out of migrate.
         */
        private val migration1To3 = object : Migration(1, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    SqlExecutor.execute(database, "DROP TABLE currentObservation")
                    SqlExecutor.execute(database, "DROP TABLE day")
                    SqlExecutor.execute(database, "DROP TABLE hour")
                    SqlExecutor.execute(database, "DROP TABLE station")
                    SqlExecutor.execute(database, "DROP TABLE stationCurrentObservation")

                    migrateLocations(database)
                } catch (e: SQLException) {
                    Logger2.shared.error(e, "Error migrating v1 to v3")
                }
            }
        }

        /**
         * A version 2 file gets only the location move, and its errors are handled the same way.
         */
        private val migration2To3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    migrateLocations(database)
                } catch (e: SQLException) {
                    Logger2.shared.error(e, "Error migrating v2 to v3")
                }
            }
        }

        //fastguide 3 to 4
        private val migration3To4 by lazy { Migration3To4() }

        /**
         * Both file-based steps are created on first access, which happens when
         * getOrCreateDatabase passes them to the builder.
         */
        private val migration4To5 by lazy { Migration4To5() }


        /**
         * Depends on appContext, which getOrCreateDatabase sets before building. The order is
         * fixed: create the tables, load and clear the preference flags, copy the TwcLocation
         * rows, drop TwcLocation, then make sure one row is selected.
         */
        private fun migrateLocations(database: SupportSQLiteDatabase) {
            // first move any old locations into new db
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS Location(" +
                        "placeId TEXT NOT NULL," +
                        "position INTEGER NOT NULL," +
                        "latitude REAL NOT NULL," +
                        "longitude REAL NOT NULL," +
                        "name TEXT NOT NULL," +
                        "postalCode TEXT NOT NULL," +
                        "countryCode TEXT NOT NULL," +
                        "state TEXT NOT NULL," +
                        "isNWSAlertOn INTEGER NOT NULL," +
                        "isLightningAlertOn INTEGER NOT NULL," +
                        "isPrecipitationAlertOn INTEGER NOT NULL," +
                        "isSelected INTEGER NOT NULL," +
                        "isEnabled INTEGER NOT NULL," +
                        "canDelete INTEGER NOT NULL," +
                        "PRIMARY KEY(placeId)" +
                        ")"
            )
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS RecentSearch(" +
                        "addedWhen INTEGER NOT NULL," +
                        "text TEXT NOT NULL," +
                        "PRIMARY KEY(text)" +
                        ")"
            )

            //read the old alert settings from shared prefs, then remove them
            val sp = appContext!!.getSharedPreferences(appContext!!.getString(R.string.database_name), Context.MODE_PRIVATE)
            // The flags must be loaded before the copy below, because toLocationValues combines
            // them with each row's isAlertOn. A missing key counts as false.
            alertNwsEnabled = sp.getBoolean("com.cylara.news.utils.AlertUtilsALERT_NWS",false)
            alertLightningEnabled = sp.getBoolean("com.cylara.news.utils.AlertUtilsALERT_LIGHTNING",false)
            alertPrecipitationEnabled = sp.getBoolean("com.cylara.news.utils.AlertUtilsALERT_PRECIPITATION",false)
            val editor=sp.edit()
            editor.remove("com.cylara.news.utils.AlertUtilsALERT_NWS")
            editor.remove("com.cylara.news.utils.AlertUtilsALERT_LIGHTNING")
            editor.remove("com.cylara.news.utils.AlertUtilsALERT_PRECIPITATION")
            editor.apply()

            // Rows are copied oldest first by addedWhen, so position 0 is the earliest saved
            // location.
            database.query("SELECT * FROM TwcLocation ORDER BY addedWhen ASC")
                .use { cursor ->
                    if (cursor.moveToFirst()) {
                        // The do-while checks position after each insert. With 12 old rows,
                        // positions 0 to 9 are written, and the last two are never copied before
                        // the table is dropped.
                        var position = 0
                        //limit database updates to 10
                        do {
                            database.insert("Location", 0, cursor.toLocationValues(position))
                            position++
                        } while (cursor.moveToNext() && position<10)
                    }
                }
            SqlExecutor.execute(database, "DROP TABLE IF EXISTS TwcLocation")
            //if still none selected, select first one (us-location)
            val cur=database.query("SELECT * FROM Location WHERE isSelected=1")
            // use closes the cursor after counting. If no copied row is selected, including when
            // TwcLocation was empty, the row with placeId TwcLocation 2 is selected; if that row
            // does not exist, the update changes nothing.
            if (cur.use { it.count }==0 ) {
                //this should set us-location as selected
                database.execSQL("UPDATE Location SET isSelected='1' WHERE placeId='TwcLocation 2'")
            }


        }

        /**
         * Maps the cursor's current TwcLocation row to Location column values. position comes from
         * the caller's counter.
         */
        private fun Cursor.toLocationValues(position: Int): ContentValues = ContentValues().apply {
            //keep track of turned on alerts
            val alert1 = getInt(getColumnIndex("isAlertOn")) == 1
            // A null id throws a NullPointerException here, and the migrations' SQLException
            // handlers do not catch it.
            val placeId = getString(getColumnIndex("id"))!!
            val name = getString(getColumnIndex("locationName")) ?: ""
            val latitude = getDouble(getColumnIndex("latitude"))
            val longitude = getDouble(getColumnIndex("longitude"))
            val state = getString(getColumnIndex("stateAbbr")) ?: ""
            val country = getString(getColumnIndex("countryName")) ?: ""
            val postalCode = getString(getColumnIndex("preferredZipCode")) ?: ""
            val isSelected = getInt(getColumnIndex("isSelectedLocation")) == 1
            // Lightning and precipitation alerts carry over only for TwcLocation 1; every other
            // row gets false for both.
            val isLightningAlert = if (placeId == "TwcLocation 1") alertLightningEnabled else false
            val isPrecipAlert = if (placeId == "TwcLocation 1") alertPrecipitationEnabled else false
            //if placeid is one of these ID's, do not allow user to delete it
            val deleteAble=!(placeId=="TwcLocation 2" || placeId=="TwcLocation 1")
            //if no latitude/longitude, don't use location
            val isGpsOk=latitude!=0.0 && longitude!=0.0
            // Write the insert values
            put("name", name)
            put("placeId", placeId)
            put("latitude", latitude)
            put("longitude", longitude)
            put("postalCode", postalCode)
            // Only the listed English and Spanish country names map to a code. Any other name,
            // including the empty fallback, stores an empty string.
            put(
                "countryCode", when (country) {
                    "United States" -> "US"
                    "United States of America" -> "US"
                    "Estados Unidos" -> "US"
                    "Canada" -> "CA"
                    "Canadá" -> "CA"
                    "Puerto Rico" -> "PR"
                    else -> ""
                }
            )
            put("state", state)
            // Each stored alert needs both its flag and the row's isAlertOn. For example,
            // TwcLocation 1 with isAlertOn 1 and the lightning flag true stores isLightningAlertOn
            // true, while the same row with isAlertOn 0 stores false.
            put("isNWSAlertOn", alertNwsEnabled && alert1)
            put("isLightningAlertOn", isLightningAlert && alert1)
            put("isPrecipitationAlertOn", isPrecipAlert && alert1)
            put("position", position)
            put("isSelected", isSelected && isGpsOk)
            put("isEnabled", isGpsOk)
            put("canDelete", deleteAble)
        }


        var instance: NbcRoomDatabase? = null
            private set

        /**
         * getOrCreateDatabase must have run first; otherwise this throws RuntimeException.
         */
        fun getDatabase(): NbcRoomDatabase {
            return instance ?: throw RuntimeException(
                "NbcRoomDatabase must be initialized with context prior to use"
            )
        }

        fun getOrCreateDatabase(context: Context): NbcRoomDatabase {
            // appContext is replaced on every call, before the instance check, so migrateLocations
            // has a context whenever Room migrates.
            appContext=context
            // The file name is the database_name string plus .SQL, while migrateLocations opens
            // the preferences under database_name alone.
            val databaseName = context.getString(R.string.database_name) + ".SQL"
            // The database is built only on the first call. Later calls return that instance, and
            // their context is used only to replace appContext.
            if (instance == null) {
                instance = Room.databaseBuilder(
                    context,
                    NbcRoomDatabase::class.java,
                    databaseName
                ).addMigrations(
                    migration1To3, migration2To3, migration3To4, migration4To5
                ).addCallback(PushNotificationTagsManager.TopicsOnFirstRun(context.applicationContext)).build()
            }
            return instance!!
        }
    }

    /**
     * Our DAO classes for dealing with our Entities
     */

    abstract fun locationDao(): RecentSearchDao
    abstract fun recentSearchDao(): LocationDao
    abstract fun fastGuideDao(): RecentSearchDao2
    abstract fun alertDao(): FastGuideItemDao
}
