/*
 * Tests the recent-search DAO of NbcRoomDatabase: results come back newest first, at most three
 * are kept, and saving a repeated text moves it to the front. All database work runs through
 * onWorker on a separate thread. Every table is cleared before each test.
 */
package app.location.db

import app.media.RecentSearch
import com.cylara.news.data.room.NbcRoomDatabase
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

/** The news search's recent searches, saved and read through the DAO that recentSearchDao() hands out. */
@RunWith(RobolectricTestRunner::class)
class RecentSearchesTest {

    /**
     * Runs block on a new single-thread executor and waits for the result, so Room calls stay off
     * the test thread. The executor is shut down afterwards, and a failure inside block comes back
     * wrapped in ExecutionException.
     */
    private fun <T> onWorker(block: () -> T): T {
        val worker = Executors.newSingleThreadExecutor()
        try {
            return worker.submit(block).get()
        } finally {
            worker.shutdown()
        }
    }

    private val dao get() = NbcRoomDatabase.getOrCreateDatabase(RuntimeEnvironment.getApplication()).recentSearchDao()

    /** The database is one per process; each test starts from an empty table. */
    @Before
    fun emptyTables() {
        onWorker { NbcRoomDatabase.getOrCreateDatabase(RuntimeEnvironment.getApplication()).clearAllTables() }
    }

    @Test
    fun savedSearchesComeBackNewestFirst() {
        val texts = onWorker {
            dao.save(RecentSearch("weather", 1_000L))
            dao.save(RecentSearch("election", 2_000L))
            dao.getAll().map { it.text }
        }
        assertEquals(listOf("election", "weather"), texts)
    }

    @Test
    fun onlyTheThreeNewestSearchesAreKept() {
        val texts = onWorker {
            listOf("a" to 1L, "b" to 2L, "c" to 3L, "d" to 4L).forEach { (text, time) -> dao.save(RecentSearch(text, time)) }
            dao.getAll().map { it.text }
        }
        assertEquals(listOf("d", "c", "b"), texts)
    }

    @Test
    fun repeatingASearchMovesItUpWithoutDroppingAnother() {
        val texts = onWorker {
            // The later save of a at time 4 replaces the earlier one, so three rows remain and b
            // is not dropped.
            listOf("a" to 1L, "b" to 2L, "c" to 3L, "a" to 4L).forEach { (text, time) -> dao.save(RecentSearch(text, time)) }
            dao.getAll().map { it.text }
        }
        assertEquals(listOf("a", "c", "b"), texts)
    }
}
