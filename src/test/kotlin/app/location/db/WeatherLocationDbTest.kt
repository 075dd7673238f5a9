/*
 * Runs the location statements, LocationInsertAdapter and RecentSearchDaoImpl against a fresh
 * in-memory NbcRoomDatabase for each test. Main-thread queries are allowed, so every call runs
 * inline. Location results are read back with raw SQL rather than through a DAO. The tests cover
 * inserting the same placeId twice, clearing and then setting the selection, deleting by id,
 * updates that reach only one row, and the three-entry recent-search list.
 */
package app.location.db

import androidx.room.Room
import app.media.Location
import app.media.RecentSearch
import com.cylara.news.data.room.NbcRoomDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WeatherLocationDbTest {

    private lateinit var db: NbcRoomDatabase

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), NbcRoomDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun close() = db.close()

    /**
     * The coordinates and address fields are fixed. The last flag is false only for placeIds
     * TwcLocation 1 and TwcLocation 2.
     */
    private fun location(placeId: String, position: Int, selected: Boolean = false, name: String = placeId) =
        Location(placeId, position, 40.7, -74.0, name, "10001", "US", "NY",
            false, false, false, selected, true, placeId != "TwcLocation 1" && placeId != "TwcLocation 2")

    /** placeId -> (name, isSelected), read straight from the table. */
    private fun rows(): Map<String, Pair<String, Boolean>> =
        db.openHelper.readableDatabase.query("SELECT placeId, name, isSelected FROM Location").use { c ->
            buildMap { while (c.moveToNext()) put(c.getString(0), c.getString(1) to (c.getInt(2) == 1)) }
        }

    /**
     * Binds each argument by 1-based index, with null bound as SQL NULL. The finally block
     * releases the statement back to its owner even when execution throws.
     */
    private fun run(statement: androidx.room.SharedSQLiteStatement, vararg args: String?) {
        val stmt = statement.acquire()
        args.forEachIndexed { i, a -> if (a == null) stmt.bindNull(i + 1) else stmt.bindString(i + 1, a) }
        try { stmt.executeUpdateDelete() } finally { statement.release(stmt) }
    }

    @Test
    fun savingALocationTwiceKeepsOneRowWithTheLatestValues() {
        val insert = LocationInsertAdapter(db)
        insert.insert(listOf(location("TwcLocation 1", 0), location("TwcLocation 2", 1), location("123", 2, name = "Paris")))
        // The second insert of placeId 123 has to overwrite the row, not duplicate it or fail.
        insert.insert(location("123", 2, name = "Paris, TX"))

        val rows = rows()
        assertEquals(3, rows.size)
        assertEquals("Paris, TX", rows.getValue("123").first)
    }

    @Test
    fun selectingClearsTheOldSelectionFirst() {
        LocationInsertAdapter(db).insert(listOf(location("TwcLocation 2", 0, selected = true), location("123", 1)))

        // Clearing runs before selecting, so TwcLocation 2, selected at insert, ends up false and
        // 123 is the only selected row.
        run(ClearSelectedStatement(db))
        run(SelectLocationStatement(db), "123")

        assertEquals(mapOf("TwcLocation 2" to false, "123" to true), rows().mapValues { it.value.second })
    }

    @Test
    fun deletingRemovesOnlyThatPlaceAndANullIdDeletesNothing() {
        LocationInsertAdapter(db).insert(listOf(location("TwcLocation 2", 0), location("123", 1)))

        // run() binds the null id as SQL NULL, and the row count shows it matched no place.
        run(DeleteLocationStatement(db), null)
        assertEquals(2, rows().size)

        run(DeleteLocationStatement(db), "123")
        assertEquals(setOf("TwcLocation 2"), rows().keys)
    }

    @Test
    fun coordinatesAndDisablingOnlyTouchTheDeviceLocationRow() {
        LocationInsertAdapter(db).insert(listOf(location("TwcLocation 1", 0), location("TwcLocation 2", 1)))

        // Parameter 1 turns out as the row's latitude in the check below. Only TwcLocation 1 takes
        // the update, ending with latitude 34.05 and isSelected 1. The disable statement then sets
        // isEnabled 0 on that row alone.
        val update = UpdateCoordinatesStatement(db)
        val stmt = update.acquire()
        stmt.bindDouble(1, 34.05); stmt.bindDouble(2, -118.24); stmt.bindLong(3, 1); stmt.bindLong(4, 1)
        stmt.executeUpdateDelete()
        update.release(stmt)
        run(DisableLocationStatement(db))

        // Ordering by position makes TwcLocation 1 (position 0) come first. Every column is read
        // as a string, so numbers are compared as text.
        db.openHelper.readableDatabase.query("SELECT placeId, latitude, isEnabled, isSelected FROM Location ORDER BY position").use { c ->
            c.moveToNext()
            assertEquals(listOf("TwcLocation 1", "34.05", "0", "1"), (0..3).map { c.getString(it) })
            c.moveToNext()
            assertEquals(listOf("TwcLocation 2", "40.7", "1", "0"), (0..3).map { c.getString(it) })
        }
    }

    @Test
    fun recentSearchesKeepTheThreeNewestNewestFirst() {
        val dao: RecentSearchDao2 = RecentSearchDaoImpl(db)
        // Times run from 100 to 103. The oldest, rain, is dropped and the rest come back newest
        // first.
        listOf("rain", "snow", "storm", "flood").forEachIndexed { i, text -> dao.insert(RecentSearch(text, 100L + i)) }

        assertEquals(listOf("flood", "storm", "snow"), dao.getAll().map { it.text })
    }

    @Test
    fun repeatingAStoredSearchDoesNotDropAnother() {
        val dao: RecentSearchDao2 = RecentSearchDaoImpl(db)
        listOf("rain", "snow", "storm").forEachIndexed { i, text -> dao.insert(RecentSearch(text, 100L + i)) }
        // rain at time 200 updates the stored rain instead of adding a fourth row, so snow is kept
        // and rain moves to the front.
        dao.insert(RecentSearch("rain", 200L))

        assertEquals(listOf("rain", "storm", "snow"), dao.getAll().map { it.text })
    }
}
