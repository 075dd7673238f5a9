/*
 * Tests alertDao() of the database that getOrCreateDatabase returns. The LiveData from all reports
 * the Tag rows inserted with raw SQL, then reports them again after update switches one. getTag on
 * an absent id throws IllegalStateException. Writes run on a worker thread through onWorker, and
 * the observer is fed on the main looper, which waitFor pumps.
 */
package app.location.db

import androidx.lifecycle.Observer
import app.media.Tag
import com.cylara.news.data.room.NbcRoomDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.Executors

/** The alert topics (table Tag) the onboarding alert page lists and switches. */
@RunWith(RobolectricTestRunner::class)
class TagDaoTest {

    /**
     * Blocks until block has run on a fresh single-thread executor, then shuts that executor down.
     * A failure comes back as ExecutionException, which aMissingTagIsAnError unwraps.
     */
    private fun <T> onWorker(block: () -> T): T {
        val worker = Executors.newSingleThreadExecutor()
        try {
            return worker.submit(block).get()
        } finally {
            worker.shutdown()
        }
    }

    /** Runs the main looper until [done] holds (Room answers LiveData on its own executor). */
    private fun waitFor(done: () -> Boolean) {
        // After about five seconds the loop gives up without failing, and the assertions that
        // follow report the missing data.
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun allTagsAreObservedAndASwitchedTagIsSeenAgain() {
        val db = NbcRoomDatabase.getOrCreateDatabase(RuntimeEnvironment.getApplication())
        val dao = db.alertDao()
        onWorker {
            val sql = db.openHelper.writableDatabase
            // The table is emptied first, so only these two rows are seen, whatever the database
            // held before.
            sql.execSQL("DELETE FROM Tag")
            sql.execSQL("INSERT INTO Tag (id, name, enabled, isUserPreferenceEnable) VALUES (?, ?, ?, ?)", arrayOf<Any>(1, "breaking", 1, 0))
            sql.execSQL("INSERT INTO Tag (id, name, enabled, isUserPreferenceEnable) VALUES (?, ?, ?, ?)", arrayOf<Any>(2, "weather", 1, 0))
        }

        val seen = ArrayList<List<Tag>>()
        val observer = Observer<List<Tag>> { seen.add(it) }
        dao.all.observeForever(observer)
        try {
            waitFor { seen.isNotEmpty() }
            assertEquals(listOf("breaking", "weather"), seen.last().map { it.name })
            assertTrue(seen.last().none { it.isUserPreferenceEnable })

            onWorker { dao.update(Tag(id = 2, name = "weather", enabled = true, isUserPreferenceEnable = true)) }
            // An earlier list may still be delivered, so the wait is for a list that has the flag
            // set, not just for any new list.
            waitFor { seen.last().any { it.isUserPreferenceEnable } }
            assertEquals(listOf(false, true), seen.last().map { it.isUserPreferenceEnable })
        } finally {
            dao.all.removeObserver(observer)
        }
    }

    @Test(expected = IllegalStateException::class)
    fun aMissingTagIsAnError() {
        val db = NbcRoomDatabase.getOrCreateDatabase(RuntimeEnvironment.getApplication())
        try {
            onWorker {
                db.openHelper.writableDatabase.execSQL("DELETE FROM Tag")
                db.alertDao().getTag(99)
            }
        } catch (e: java.util.concurrent.ExecutionException) {
            // Unwraps the worker's ExecutionException so the IllegalStateException the test
            // expects is what escapes.
            throw e.cause!!
        }
    }
}
