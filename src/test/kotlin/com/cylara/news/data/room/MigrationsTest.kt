/*
 * Runs the FastGuideItem migrations by hand on a blank version-3 database. Migration3To4 creates
 * the table, a row is inserted, and 3 to 4 is replayed. Migration4To5 then adds chapterSid and
 * chapterPosition, which must read back as 0 for the existing row.
 */
package com.cylara.news.data.room

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MigrationsTest {

    /**
     * name(null) gives an in-memory database, and the callbacks do nothing, so the schema holds
     * only what the migrations create.
     */
    private fun openAtVersion3(): SupportSQLiteDatabase {
        val config = SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
            .name(null)
            .callback(object : SupportSQLiteOpenHelper.Callback(3) {
                override fun onCreate(db: SupportSQLiteDatabase) {}
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            })
            .build()
        return FrameworkSQLiteOpenHelperFactory().create(config).writableDatabase
    }

    @Test
    fun fastGuideTableIsCreatedThenGetsChapterColumnsWithZeroDefaults() {
        val db = openAtVersion3()
        Migration3To4().migrate(db)
        db.execSQL("INSERT INTO FastGuideItem(duration, title, timeStart, timeEndInMillis, id) VALUES (30, 'News', 1, 2, 'a')")
        // running 3 -> 4 again leaves the existing table and its row alone
        Migration3To4().migrate(db)
        Migration4To5().migrate(db)
        db.query("SELECT title, chapterSid, chapterPosition FROM FastGuideItem WHERE id = 'a'").use { c ->
            c.moveToFirst()
            assertEquals("News", c.getString(0))
            // Both new columns read 0 for a row written before they existed, so their defaults are
            // zero.
            assertEquals(0, c.getInt(1))
            assertEquals(0, c.getInt(2))
        }
    }
}
