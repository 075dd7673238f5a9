/*
 * Serves two tables. Location counts, lookups and inserts are handed to a LocationDaoImpl over the
 * same database, while Location updates and all FastGuideItem work are done here. update and the
 * schedule insert each run in their own transaction. deleteExpired and updateTimestamp notify
 * Room's invalidation tracker of FastGuideItem by name, so a Flow from observeFastGuides runs its
 * query again and emits the current schedule.
 */
package app.location.db

import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.media.DefaultFastGuideItemModel as FastGuideItem
import app.media.Location
import kotlinx.coroutines.flow.Flow

/**
 * The Room implementation of RecentSearchDao (written out, as the Room processor would): counts,
 * lookups and inserts go through LocationDaoImpl's queries on the same table; update rewrites a
 * row by its place id. The FAST guide schedule is kept in table FastGuideItem.
 */
class RecentSearchDao_Impl(private val database: RoomDatabase) : RecentSearchDao {
    /**
     * Built on the same database, so rows written through it are the ones this class reads and
     * updates.
     */
    private val locations = LocationDaoImpl(database)

    /**
     * A row is matched by placeId, which is bound both as the new value and as the key, so the key
     * never changes. A location whose placeId matches no row changes nothing.
     */
    private val updateAdapter = object : EntityDeletionOrUpdateAdapter<Location>(database) {
        override fun createQuery(): String =
            "UPDATE OR ABORT `Location` SET `placeId` = ?,`position` = ?,`latitude` = ?,`longitude` = ?," +
                "`name` = ?,`postalCode` = ?,`countryCode` = ?,`state` = ?,`isNWSAlertOn` = ?," +
                "`isLightningAlertOn` = ?,`isPrecipitationAlertOn` = ?,`isSelected` = ?,`isEnabled` = ?," +
                "`canDelete` = ? WHERE `placeId` = ?"

        // Slots follow the column order of createQuery, and every boolean flag is stored as 1 or
        // 0.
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
            // If handle throws, endTransaction in the finally block rolls the update back.
            updateAdapter.handle(location)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Copies the list because insertLocations takes an ArrayList.
     */
    override fun insertAll(locations: List<Location>) = this.locations.insertLocations(ArrayList(locations))

    /**
     * OR REPLACE means an item clashing with a stored row on its id replaces that row instead of
     * failing.
     */
    private val fastGuideInsert = object : EntityInsertionAdapter<FastGuideItem>(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `FastGuideItem` (`id`,`title`,`timeStart`,`timeEndInMillis`,`duration`," +
                "`chapterSid`,`chapterPosition`) VALUES (?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: FastGuideItem) {
            statement.bindString(1, entity.id)
            statement.bindString(2, entity.title)
            statement.bindLong(3, entity.timeStart)
            statement.bindLong(4, entity.timeEndInMillis)
            statement.bindLong(5, entity.duration.toLong())
            statement.bindLong(6, entity.chapterSid)
            statement.bindLong(7, entity.chapterPosition.toLong())
        }
    }

    /**
     * All items go in one transaction: if any insert throws, none of them are kept.
     */
    override fun insertAll(items: Collection<FastGuideItem>) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            fastGuideInsert.insert(items)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Writes nothing; it only tells observers of FastGuideItem to run their queries again.
     */
    override fun updateTimestamp(now: Long) =
        database.invalidationTracker.notifyObserversByTableNames("FastGuideItem")

    /**
     * Deletes the rows whose end lies before the current clock time. With the clock at 1,500, an
     * item ending at 1,000 goes and one ending at 1,500 stays.
     */
    override fun deleteExpired() {
        database.openHelper.writableDatabase.execSQL(
            "DELETE FROM FastGuideItem WHERE timeEndInMillis < ?", arrayOf<Any>(System.currentTimeMillis())
        )
        // The notify after this raw delete makes observers of the table read it again.
        database.invalidationTracker.notifyObserversByTableNames("FastGuideItem")
    }

    override fun observeFastGuides(now: Long): Flow<List<FastGuideItem>> {
        // The block runs on each invalidation of FastGuideItem, and each run acquires its own
        // statement. now stays fixed for the Flow's life: with now 1,000, an item ending at 1,001
        // is kept and one ending at 1,000 is not.
        return CoroutinesRoom.createFlow(database, false, arrayOf("FastGuideItem")) {
            val query = RoomSQLiteQuery.acquire(
                "SELECT * FROM FastGuideItem WHERE timeEndInMillis > ? ORDER BY timeStart ASC", 1
            )
            query.bindLong(1, now)
            try {
                // use closes the cursor, and the finally block returns the statement to Room's
                // pool.
                DBUtil.query(database, query, false, null).use { c ->
                    val items = ArrayList<FastGuideItem>(c.count)
                    while (c.moveToNext()) {
                        items += FastGuideItem(
                            id = c.getString(c.getColumnIndexOrThrow("id")),
                            title = c.getString(c.getColumnIndexOrThrow("title")),
                            timeStart = c.getLong(c.getColumnIndexOrThrow("timeStart")),
                            timeEndInMillis = c.getLong(c.getColumnIndexOrThrow("timeEndInMillis")),
                            duration = c.getInt(c.getColumnIndexOrThrow("duration")),
                            chapterSid = c.getLong(c.getColumnIndexOrThrow("chapterSid")),
                            chapterPosition = c.getInt(c.getColumnIndexOrThrow("chapterPosition"))
                        )
                    }
                    items
                }
            } finally {
                query.release()
            }
        }
    }
}
