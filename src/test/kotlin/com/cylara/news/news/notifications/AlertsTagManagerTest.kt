/*
 * Checks that PushNotificationTagsManager syncs the Tag table onto the Urban Airship channel's
 * tags once, then leaves them alone. Rows go in through raw SQL on the Room database, so the test
 * controls both enabled and isUserPreferenceEnable.
 */
package com.cylara.news.news.notifications

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.cylara.news.data.room.NbcRoomDatabase
import com.urbanairship.UAirship
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlertsTagManagerTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun userTagChoicesReachThePushChannelOnce() {
        // takeOff has to run before UAirship.shared() is used.
        UAirship.takeOff(app)
        val channel = UAirship.shared().channel
        channel.editTags().addTag("sports").addTag("legacy").apply()
        val manager = PushNotificationTagsManager(app)
        // The manager's tags are the Tag table's rows
        val sql = NbcRoomDatabase.getOrCreateDatabase(app).openHelper.writableDatabase
        // Clearing the table leaves exactly these three rows for the manager to read.
        sql.execSQL("DELETE FROM Tag")
        listOf(arrayOf<Any>(1, "breaking", 1, 1), arrayOf<Any>(2, "sports", 1, 0), arrayOf<Any>(3, "legacy", 0, 0)).forEach {
            sql.execSQL("INSERT INTO Tag (id, name, enabled, isUserPreferenceEnable) VALUES (?, ?, ?, ?)", it)
        }

        manager.initializeCustomTags()
        shadowOf(Looper.getMainLooper()).idle()
        // Row by row: breaking (isUserPreferenceEnable 1) is added; sports (enabled, preference 0)
        // is removed even though it was on the channel; legacy is left as it was.
        assertEquals(setOf("breaking", "legacy"), channel.tags)

        // Once synced, later starts leave the channel to the settings screen's own edits.
        channel.editTags().removeTag("breaking").apply()
        manager.initializeCustomTags()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(setOf("legacy"), channel.tags)
    }
}
