/*
 * Exercises EventDao against an in-memory Room AnalyticsDatabase built before each test and closed
 * after, so every test starts with an empty event table. EventEntity.create turns an
 * AnalyticsEvent and a session id into a row with type, event id, time, JSON data and byte size.
 * The tests insert such rows and check read-back, replace on a repeated event id, and the four
 * delete paths with their returned counts. ScreenEvent is a minimal event whose only payload is a
 * screen name.
 */
package app.analytics

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.urbanairship.analytics.data.AnalyticsDatabase
import events.AnalyticsEvent
import json.JsonMap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventStoreTest {
    private class ScreenEvent(private val screen: String) : AnalyticsEvent() {
        override fun getType() = "screen_tracking"
        override fun getEventData(): JsonMap = JsonMap.Builder().putString("screen", screen).build()
    }

    private lateinit var database: AnalyticsDatabase
    private lateinit var dao: EventDao

    @Before
    fun open() {
        // Room rejects queries on the main thread unless allowed; this lets the DAO run
        // synchronously on the test thread.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AnalyticsDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        dao = EventDao(database)
    }

    @After
    fun close() = database.close()

    @Test
    fun insertedEventsAreStoredWithTheirSessionAndSize() {
        // The non-ASCII screen name makes the byte size differ from the character count.
        val entity = EventEntity.create(ScreenEvent("café"), "session-a")
        dao.insert(entity)

        val stored = dao.getEvents().single()
        // The row read back equals the inserted entity, so create's fields survive storage.
        assertEquals(entity, stored)
        assertEquals("screen_tracking", stored.type)
        assertEquals("session-a", stored.sessionId)
        // The session id is carried inside the JSON too, and é counts two bytes.
        assertTrue(stored.data.toString().contains("\"session_id\":\"session-a\""))
        assertEquals(stored.data.toString().toByteArray(Charsets.UTF_8).size, stored.eventSize)
    }

    @Test
    fun aSecondInsertWithTheSameEventIdReplacesTheRow() {
        val first = EventEntity.create(ScreenEvent("home"), "session-a")
        dao.insert(first)
        // Same event id, new session id: the second insert overwrites instead of adding a row or
        // failing.
        val again = EventEntity(first.type, first.eventId, first.time, first.data, "session-b", first.eventSize)
        dao.insert(again)

        assertEquals(listOf("session-b"), dao.getEvents().map { it.sessionId })
    }

    @Test
    fun deleteStatementsRemoveBySessionByEventIdByRowAndAll() {
        val a1 = EventEntity.create(ScreenEvent("one"), "session-a")
        val a2 = EventEntity.create(ScreenEvent("two"), "session-a")
        val b1 = EventEntity.create(ScreenEvent("three"), "session-b")
        val b2 = EventEntity.create(ScreenEvent("four"), "session-b")
        listOf(a1, a2, b1, b2).forEach { dao.insert(it) }

        // deleteSession returns the rows removed, here both session-a events.
        assertEquals(2, dao.deleteSession("session-a"))
        assertEquals(listOf(b1.eventId, b2.eventId), dao.getEvents().map { it.eventId })

        assertEquals(1, dao.deleteEvent(b1.eventId))
        // An unknown id deletes nothing and returns 0 rather than throwing.
        assertEquals(0, dao.deleteEvent("no-such-event"))
        assertEquals(listOf(b2.eventId), dao.getEvents().map { it.eventId })

        // An entity read back from the table is deleted by its row id.
        dao.insert(a1)
        // a1 goes back in after deleteSession removed it; delete reports the one row it matched.
        assertEquals(1, dao.delete(dao.getEvents().first { it.eventId == a1.eventId }))
        assertEquals(listOf(b2.eventId), dao.getEvents().map { it.eventId })

        // deleteAll clears every remaining row.
        dao.deleteAll()
        assertTrue(dao.getEvents().isEmpty())
    }
}
