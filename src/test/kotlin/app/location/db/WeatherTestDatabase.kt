package app.location.db

import androidx.room.Database
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.media.Location
import app.media.RecentSearch

/**
 * A Room database holding only the weather tables, for the DAO tests. The build runs no Room
 * processor, so its generated "_Impl" is written by hand below, with the tables as the app's
 * migration creates them.
 */
@Database(entities = [Location::class, RecentSearch::class], version = 1)
abstract class WeatherTestDatabase : RoomDatabase()

@Suppress("ClassName")
class WeatherTestDatabase_Impl : WeatherTestDatabase() {
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = object : SupportSQLiteOpenHelper.Callback(1) {
            override fun onCreate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS Location(placeId TEXT NOT NULL, position INTEGER NOT NULL," +
                        " latitude REAL NOT NULL, longitude REAL NOT NULL, name TEXT NOT NULL, postalCode TEXT NOT NULL," +
                        " countryCode TEXT NOT NULL, state TEXT NOT NULL, isNWSAlertOn INTEGER NOT NULL," +
                        " isLightningAlertOn INTEGER NOT NULL, isPrecipitationAlertOn INTEGER NOT NULL," +
                        " isSelected INTEGER NOT NULL, isEnabled INTEGER NOT NULL, canDelete INTEGER NOT NULL," +
                        " PRIMARY KEY(placeId))"
                )
                db.execSQL("CREATE TABLE IF NOT EXISTS RecentSearch(addedWhen INTEGER NOT NULL, text TEXT NOT NULL, PRIMARY KEY(text))")
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                internalInitInvalidationTracker(db)
            }

            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, "Location", "RecentSearch")

    override fun clearAllTables() {
        openHelper.writableDatabase.execSQL("DELETE FROM Location")
        openHelper.writableDatabase.execSQL("DELETE FROM RecentSearch")
    }
}
