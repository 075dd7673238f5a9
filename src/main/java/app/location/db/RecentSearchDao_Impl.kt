package app.location.db

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.media.Location

/**
 * The Room implementation of RecentSearchDao (written out, as the Room processor would): counts,
 * lookups and inserts go through LocationDaoImpl's queries on the same table; update rewrites a
 * row by its place id.
 */
class RecentSearchDao_Impl(private val database: RoomDatabase) : RecentSearchDao {
    private val locations = LocationDaoImpl(database)

    private val updateAdapter = object : EntityDeletionOrUpdateAdapter<Location>(database) {
        override fun createQuery(): String =
            "UPDATE OR ABORT `Location` SET `placeId` = ?,`position` = ?,`latitude` = ?,`longitude` = ?," +
                "`name` = ?,`postalCode` = ?,`countryCode` = ?,`state` = ?,`isNWSAlertOn` = ?," +
                "`isLightningAlertOn` = ?,`isPrecipitationAlertOn` = ?,`isSelected` = ?,`isEnabled` = ?," +
                "`canDelete` = ? WHERE `placeId` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: Location) {
            statement.bindString(1, entity.placeId)
            statement.bindLong(2, entity.position.toLong())
            statement.bindDouble(3, entity.latitude)
            statement.bindDouble(4, entity.longitude)
            statement.bindString(5, entity.name)
            statement.bindString(6, entity.postalCode)
            statement.bindString(7, entity.countryCode)
            statement.bindString(8, entity.state)
            statement.bindLong(9, if (entity.isNWSAlertOn) 1L else 0L)
            statement.bindLong(10, if (entity.isLightningAlertOn) 1L else 0L)
            statement.bindLong(11, if (entity.isPrecipitationAlertOn) 1L else 0L)
            statement.bindLong(12, if (entity.isSelected) 1L else 0L)
            statement.bindLong(13, if (entity.isEnabled) 1L else 0L)
            statement.bindLong(14, if (entity.canDelete) 1L else 0L)
            statement.bindString(15, entity.placeId)
        }
    }

    override fun getCount(): Int = locations.getCount()

    override fun findByPlaceId(placeId: String): Location? = locations.getLocation(placeId)

    override fun update(location: Location) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            updateAdapter.handle(location)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun insertAll(locations: List<Location>) = this.locations.insertLocations(ArrayList(locations))
}
